// Host CAD stand-in (the host CAD program is not rebuilt): an interactive editor in the host's view.
// runEditor makes it the one the view feeds its mouse moves, clicks and keys to (on the Swing thread);
// the cursor it draws with drawLine is in pixels, y up.
import java.util.ArrayList;
import java.util.List;

public class Editor {
    protected long ctxt;
    Tform editTransf;
    private int[] editObjects = new int[0];
    private List<int[]> lines;

    public Editor(long ctxt) {
        this.ctxt = ctxt;
    }

    /** Starts the editor in the view and returns at once. */
    public void runEditor() {
        editTransf = null;
        editObjects = new int[0];
        Host.start(this);
    }

    /** Ends the editor with the code. */
    public void exit(int code) {
        Host.stop(this);
    }

    void onInit() {
    }

    void onExit(int code) {
    }

    void onMouseMove(int flags, double[] world) {
    }

    void onLButtonDw(int flags, double[] world) {
    }

    void onRButtonDw(int flags, double[] world) {
    }

    void onChar(char c) {
    }

    /** The host's cursor: a small cross. */
    public void drawCursor(int x, int y) {
        drawLine(x - 5, y, x + 5, y);
        drawLine(x, y - 5, x, y + 5);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        if (lines != null) lines.add(new int[] {x1, y1, x2, y2});
    }

    List<int[]> cursorLines(int x, int y) {
        lines = new ArrayList<>();
        drawCursor(x, y);
        List<int[]> l = lines;
        lines = null;
        return l;
    }

    /** Moves the point onto a nearby end or centre of an object. */
    public void applyObjectSnap(double[] p) {
        Host.snap(p, 8);
    }

    public void setStatusString(String s) {
        Host.status(s);
    }

    /** The objects shown moved by the transformation while the editor runs. */
    public void setEditObjects(int[] ids) {
        editObjects = ids == null ? new int[0] : ids;
    }

    public void setEditTransf(Tform t) {
        editTransf = t;
    }

    boolean edits(int id) {
        for (int i : editObjects) if (i == id) return true;
        return false;
    }
}
