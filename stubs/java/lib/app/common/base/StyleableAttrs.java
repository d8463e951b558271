/*
 * Stand-in for the shared UI library's table of styleable attribute sets, which the older TV-app
 * version's custom views read; each set is the app's own declared one (res/values/legacyb_attrs.xml).
 */
package lib.app.common.base;

import com.prinoza.lifetime.watch.R;

public final class StyleableAttrs {

    private StyleableAttrs() { }

    public static final int[] AEVideoProgressView = R.styleable.AEVideoProgressView;
    public static final int[] AutoScrollViewPager = R.styleable.AutoScrollViewPager;
    public static final int[] FontTabLayout = R.styleable.FontTabLayout;
    public static final int[] PlayButtonView = R.styleable.PlayButtonView;
    public static final int[] SeekBarDecorator = R.styleable.SeekBarDecorator;
}
