// Stand-in for WFC's com.ms.wfc.ui.ImageListStreamer: the stored images of an ImageList; the
// project has none, so it is empty and the list gives blank images.
package com.ms.wfc.ui;

public class ImageListStreamer {
}
