/*
 * Form that holds a non-interactive gauge ranging 0..100. create adds the gauge only when progress
 * is true; otherwise the form shows just its title.
 */
package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * Screen shown while a background task runs, with a gauge the task sets.
 */
public final class ProgressView extends Form {

	public Gauge gauge;

	private ProgressView(String title) {
		super(title);
		gauge = new Gauge(Messages.getString((byte) 45), false, 100, 0);
	}

	public static final ProgressView create(String title, boolean progress) {
		ProgressView view = new ProgressView(title);
		if (progress) {
			view.append(view.gauge);
		}
		return view;
	}
}
