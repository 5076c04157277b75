package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * Screen shown while a background task runs, with a gauge the task sets.
 */
public final class RecordView extends Form {

	public Gauge gauge;

	private RecordView(String title) {
		super(title);
		gauge = new Gauge(Messages.getString((byte) 45), false, 100, 0);
	}

	public static final RecordView create(String title, boolean progress) {
		RecordView view = new RecordView(title);
		if (progress) {
			view.append(view.gauge);
		}
		return view;
	}
}
