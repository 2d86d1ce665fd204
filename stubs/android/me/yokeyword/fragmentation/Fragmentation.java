// Stand-in for Fragmentation's Fragmentation, which no registry serves: only what this app calls.
package me.yokeyword.fragmentation;

/**
 * Global settings of the Fragmentation stand-in, set up with builder()...install(). The only
 * setting the app gives is the debug flag, which this stand-in ignores.
 */
public class Fragmentation {

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}
