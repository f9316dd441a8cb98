/*
 * Declares a single callback, tick, with no arguments or result.
 */
package xjava;

public interface TimerInterface {
    public void tick();
}
