/*
 * Prints the launched activity's view tree, one line per view with class, id name and visibility;
 * it asserts nothing, so it fails only if launch or printing throws.
 */
package jp.co.cyvabex.penguinstadium;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: PenstaProject created, started and resumed as Android does, and its screen printed. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		PenstaProject activity = Robolectric.buildActivity(PenstaProject.class).setup().get();
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// getResourceEntryName gives the bare name, e.g. bottom_banner_frame.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String[] visibility = {"visible", "invisible", "gone"};
		// VISIBLE, INVISIBLE and GONE are 0, 4 and 8, so dividing by 4 gives the index: GONE is 8
		// / 4 = 2, "gone".
		System.out.println(indent + view.getClass().getName() + id + " " + visibility[view.getVisibility() / 4]);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
