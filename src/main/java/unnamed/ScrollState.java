/*
 * Lists the scroll states STOP, UP and DOWN as enum constants.
 */
package unnamed;

public enum ScrollState {
    STOP,
    UP,
    DOWN
}
