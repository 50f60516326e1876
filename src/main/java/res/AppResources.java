/*
 * Groups the event list's resource ids into nested dimen, drawable, layout and string holders, so
 * callers write AppResources.dimen.gap and similar.
 */
package res;

import com.clean.country.R;

/** Names for the event list's resources, as the code reads them. */
public final class AppResources {

    public static final class dimen {
        /**
         * Field names differ from resource names: stickyHeight reads header_height, gap reads
         * header_margin_bottom and textWidth reads header_offset, so a search by resource name
         * misses them.
         */
        public static final int stickyHeight = R.dimen.header_height;
        public static final int bottomPadding = R.dimen.events_list_bottom_padding;
        public static final int gap = R.dimen.header_margin_bottom;
        public static final int textWidth = R.dimen.header_offset;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int shadow = R.drawable.shadow;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int eventItem = R.layout.event_item;

        private layout() {
        }
    }

    public static final class string {
        public static final int fontFamily = R.string.font_family;

        private string() {
        }
    }

    private AppResources() {
    }
}
