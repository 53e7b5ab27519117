package com.selbevia.code.book;

/**
 * What the page view reports to the reader screen.
 */
public interface PageCallback {
    /** A tap in the middle of the page. */
    void onCenterClick();

    /** The user turned a page. */
    void onPageTurned();

    /** The page view wants a fresh ad image (setAdBitmap). */
    void onRefreshAd();

    /** A page turn has finished. */
    void onIdle();

    /** A tap on the ad drawn on the page. */
    void onAdClick();

    /** The page view now shows this chapter (0-based index in the chapter list). */
    void onChapterChanged(int index);

    void onPageChanged(int chapter, int page);

    /** A free chapter is needed whose text is not cached; the page view shows it once it is. */
    void onLoadChapterFailure(int index);

    /** A paid chapter is needed whose text is not cached; the page view shows it once it is. */
    void onPayChapter(int index);
}
