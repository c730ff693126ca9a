/*
 * A WFC form with a 300 by 300 client area. main runs it as an application, and dispose releases
 * the form before its components container.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;

public class AngelValueForm extends Form {
	Container components = new Container();

	public AngelValueForm() {
		initForm();
	}

	private void initForm() {
		setClientSize(new Point(300, 300));
		setText("AngelValueForm");
	}

	public static void main(String[] args) {
		Application.run(new AngelValueForm());
	}

	public void dispose() {
		super.dispose();
		components.dispose();
	}

	private void	getPoints(ELARC arc, double[]center, double[] begin, double[] end) {
	}

}
