/*
 * Holds the game's UC platform registration and debug flag as mutable statics, shared across the
 * whole process.
 */
package proj.ucgamesdk;

/**
 * The game's registration with the UC platform. The real ids are not known here: plain values.
 */
public class UCSdkConfig {
    public static int cpId = 1;
    public static int gameId = 1;
    public static int serverId = 0;
    public static boolean debugMode = true;
}
