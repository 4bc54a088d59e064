/* Stand-in for Minecraft 1.19.2's Util: the clock. */
package net.minecraft;

public class Util {
    /** getMillis */
    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }
}
