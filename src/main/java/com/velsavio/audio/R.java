package com.velsavio.audio;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int input_bar = 2131296292;
        public static final int progress_view = 2131296312;
    }

    public static final class id {
        private id() {
        }

        public static final int close_webpage_clickable = 2131165242;
        public static final int edit_text = 2131165265;
        public static final int progressBar1 = 2131165347;
        public static final int text_ok_button = 2131165395;
        public static final int webview_with_webpage = 2131165407;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int close_webpage_big = 2131099740;
        public static final int close_webpage_small = 2131099741;
        public static final int input_bar_rounded_corner = 2131099805;
    }
}
