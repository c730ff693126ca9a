// Stand-in for the cbut.BreakLine custom control (not served anywhere): a horizontal separator line.
package cbut;

public class BreakLine extends com.ms.wfc.ui.Control {
    public BreakLine() {
        super(new javax.swing.JSeparator());
    }
}
