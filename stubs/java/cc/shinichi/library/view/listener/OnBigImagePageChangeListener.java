// Stand-in for BigImageViewPager (not served): the members this app calls.
package cc.shinichi.library.view.listener;

/** Told as the preview's pager pages, as ViewPager.OnPageChangeListener is. */
public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
