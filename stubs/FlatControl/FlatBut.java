// Stand-in for the FlatControl.FlatBut custom control (not served anywhere): a flat push button
// with an image from an ImageList.
package FlatControl;

import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.ImageList;

public class FlatBut extends Button {
    public FlatBut() {
        ((javax.swing.JButton) peer).setBorderPainted(false);
    }

    public void setTextAlign(int align) {
    }

    public void setImageAlign(int align) {
    }

    public void setImageList(ImageList list) {
    }

    public void setImageIndex(int index) {
    }
}
