/*
 * Runs on the UI thread after an image error and blanks the banner image, leaving the buttons row
 * unchanged.
 */
package norvalor.about.view;

class ClearBitmapTask implements Runnable {

    final AdBannerView banner;

    ClearBitmapTask(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.avatarImage.setImageBitmap(null);
    }
}
