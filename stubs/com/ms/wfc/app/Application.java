// Stand-in for WFC's com.ms.wfc.app.Application: the message loop. Swing events post the WFC
// handlers here; the thread that calls run (or showDialog) runs them, so a handler may block while
// the host's view, on the Swing thread, goes on.
package com.ms.wfc.app;

import com.ms.wfc.ui.Form;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public class Application {
    private static final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private static volatile boolean exiting;

    public static void post(Runnable r) {
        queue.add(r);
    }

    /** Shows the form and runs the message loop until it is disposed or exit is called. */
    public static void run(Form form) {
        exiting = false;
        form.show();
        loop(() -> exiting || form.isDisposed());
    }

    /** Runs the posted handlers until done, or until exit ends every loop. */
    public static void loop(BooleanSupplier done) {
        while (!exiting && !done.getAsBoolean()) {
            Runnable r;
            try {
                r = queue.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (r == null) continue;
            try {
                r.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /** Closes every form without raising onClosing and ends the message loops. */
    public static void exit() {
        exiting = true;
        for (Form f : Form.openForms()) f.dispose();
    }
}
