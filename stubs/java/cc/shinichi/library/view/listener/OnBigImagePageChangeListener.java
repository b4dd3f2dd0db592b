// Stand-in for BigImageViewPager (not served): the members this app calls.
package cc.shinichi.library.view.listener;

/** Told which page the preview's pager shows. */
public interface OnBigImagePageChangeListener {
    void onPageSelected(int position);
}
