// Stand-in for the cbut.ColorButton custom control (not served anywhere): a button showing a colour
// of the CAD palette; a click offers the palette and keeps the number picked.
package cbut;

import com.ms.wfc.ui.Button;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ColorButton extends Button {
    /** The CAD palette: colour number i is PALETTE[i]. */
    static final int[] PALETTE = {0x000000, 0xFF0000, 0xFFFF00, 0x00FF00, 0x00FFFF, 0x0000FF, 0xFF00FF,
        0xFFFFFF, 0x808080, 0xC0C0C0, 0x800000, 0x808000, 0x008000, 0x008080, 0x000080, 0x800080};
    private int number;

    public ColorButton() {
        JButton b = (JButton) peer;
        b.addActionListener(e -> {
            JPopupMenu menu = new JPopupMenu();
            for (int i = 0; i < PALETTE.length; i++) {
                int n = i;
                JMenuItem item = new JMenuItem(Integer.toString(i));
                item.setBackground(new java.awt.Color(PALETTE[i]));
                item.addActionListener(a -> setColorNumber(n));
                menu.add(item);
            }
            menu.show(b, 0, b.getHeight());
        });
    }

    public void setColorNumber(int n) {
        number = n;
        peer.setBackground(new java.awt.Color(PALETTE[Math.floorMod(n, PALETTE.length)]));
    }

    public int getColorNumber() {
        return number;
    }
}
