package androidx.swiperefreshlayout;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int swipeRefreshLayoutProgressSpinnerBackgroundColor = 2130969614;
    }

    public static final class styleable {
        private styleable() {}

        public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;

        public static int[] SwipeRefreshLayout = new int[] {
            2130969614
        };
    }
}
