// Stand-in for Fragmentation's Fragmentation, which no registry serves: only what this app calls.
package me.yokeyword.fragmentation;

/**
 * Global settings of the Fragmentation stand-in, set up with builder()...install(). The only
 * setting is the debug flag, which this stand-in keeps but does not act on.
 */
public class Fragmentation {
    private static Fragmentation instance;

    private final boolean debug;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private boolean debug;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
