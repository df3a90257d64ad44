package androidx.coordinatorlayout;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int coordinatorLayoutStyle = 2130968908;

        public static int keylines = 2130969191;

        public static int layout_anchor = 2130969203;

        public static int layout_anchorGravity = 2130969204;

        public static int layout_behavior = 2130969205;

        public static int layout_dodgeInsetEdges = 2130969254;

        public static int layout_insetEdge = 2130969264;

        public static int layout_keyline = 2130969265;

        public static int statusBarBackground = 2130969594;
    }

    public static final class id {
        private id() {}

        public static int bottom = 2131296365;

        public static int end = 2131296588;

        public static int left = 2131296742;

        public static int none = 2131296831;

        public static int right = 2131296906;

        public static int start = 2131296980;

        public static int top = 2131297074;
    }

    public static final class style {
        private style() {}

        public static int Widget_Support_CoordinatorLayout = 2131952784;
    }

    public static final class styleable {
        private styleable() {}

        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int CoordinatorLayout_keylines = 0;

        public static int CoordinatorLayout_statusBarBackground = 1;

        public static int[] CoordinatorLayout = new int[] {
            2130969191, 2130969594
        };

        public static int[] CoordinatorLayout_Layout = new int[] {
            16842931, 2130969203, 2130969204, 2130969205, 2130969254, 2130969264, 2130969265
        };
    }
}
