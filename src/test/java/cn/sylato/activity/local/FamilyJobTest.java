/*
 * Drives the family places screens end to end against the test server. A signed-in account opens
 * the place list from the main screen, adds a place through the two-step form, and checks what the
 * phone stores and shows. The helpers chain in a fixed order: newPlaceForm registers and signs in,
 * saveAnkaraCankaya types the fields and saves, and placeAfterANewStart starts a new process with
 * emptied local storage, so any place it lists can only have come from the server. The locale
 * qualifiers on two tests decide which country the form starts with, and so whether the province
 * is picked from a list or typed.
 */
package cn.sylato.activity.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import cn.sylato.UBell.R;
import cn.sylato.host.Host;
import cn.sylato.host.JobTest;
import com.cysatec.database.LocalDB;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Family places: the device list's home button, add a place, and it is listed. */
public class FamilyJobTest extends JobTest {
  @Test
  public void placeIsAddedAndListed() throws Exception {
    Host.register(server, "ann@example.com", "secret1");
    Activity main = Host.follow(Host.signIn("ann@example.com", "secret1"), 10000);
    ActivityController<LocalListActivity> places = openPlaces(main);
    places.get().findViewById(R.id.family_add_ll).performClick();
    Activity add = Host.follow(places.get(), 10000);
    add.findViewById(R.id.add_next_btn).performClick();
    // the country comes from the phone's address (the IP lookup); its answer refills the form
    assertTrue(Host.waitFor(() -> ((TextView) add.findViewById(R.id.add_input_country_et)).length() > 0, 10000));
    // the United States (the IP lookup's country) takes its state from the province picker
    Host.tap(add.findViewById(R.id.add_input_province_et));
    // The province picker opens as a popup window, and its list reuses the family_lv id, so it is
    // read from the latest popup rather than from the form activity.
    ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.family_lv);
    // This pins the picker's order: index 43 must hold Texas. A change to the state list fails
    // here instead of letting the click below pick a different state.
    assertEquals("Texas", states.getAdapter().getItem(43));
    shadowOf(states).performItemClick(43);
    ((EditText) add.findViewById(R.id.add_input_city_et)).setText("Austin");
    add.findViewById(R.id.add_btn).performClick();
    // Saving ends the form screen, so isFinishing turning true within 10 s is the sign that the
    // place was sent and stored.
    assertTrue("place saved", Host.waitFor(add::isFinishing, 10000));
    // the phone's record carries the country code the server got: the add screens read it
    assertEquals("E2", new LocalDB(add).getLocalList().get(0).getCountry_code());

    // Cycles the list screen through pause and resume before its list is read, so the row checks
    // below run on the list as shown after the save.
    places.pause().resume();
    ListView list = places.get().findViewById(R.id.family_lv);
    assertEquals(2, list.getAdapter().getCount()); // the place and the add row
    TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.family_name_tv);
    assertEquals(add.getString(R.string.my_home), name.getText().toString());
  }

  /** A new start lists the places from the server: a place in the United States (the IP lookup's country) keeps its country and state. */
  @Test
  public void placeKeepsItsCountryOverANewStart() throws Exception {
    // Runs the whole add test first, so the account and its saved Texas place exist before the new
    // start.
    placeIsAddedAndListed();
    assertEquals("United States,Texas,Austin", placeAfterANewStart());
  }

  /** A phone in Turkey: the IP lookup's country has no province list, so the province is typed, and kept over a new start. */
  @Test
  @Config(qualifiers = "en-rTR")
  public void placeInTurkeyTakesATypedProvince() throws Exception {
    Activity add = newPlaceForm();
    assertTrue(Host.waitFor(() -> ((TextView) add.findViewById(R.id.add_input_country_et)).getText().toString().equals("Turkey"), 10000));
    assertEquals("Turkey,Ankara,Cankaya", saveAnkaraCankaya(add));
  }

  /** A phone whose language names no country: the IP lookup finds none, so the country is picked from the list. */
  @Test
  @Config(qualifiers = "en")
  public void placeWithNoLookedUpCountryTakesAPickedCountry() throws Exception {
    Activity add = newPlaceForm();
    // A one-element array lets the lambda below store the list it finds, since a lambda can only
    // capture effectively final locals.
    ListView[] countries = new ListView[1];
    assertTrue("country list opens", Host.waitFor(() -> {
      // The field is tapped again on every check of the condition, until a popup holding family_lv
      // appears or 10 s pass.
      add.findViewById(R.id.add_input_country_et).performClick();
      PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      countries[0] = popup == null ? null : popup.getContentView().findViewById(R.id.family_lv);
      return countries[0] != null;
    }, 10000));
    // Clicks every row whose text is Turkey. If the list holds none, nothing is picked and the
    // saved-place check below fails.
    for (int i = 0; i < countries[0].getAdapter().getCount(); i++) {
      if ("Turkey".equals(countries[0].getAdapter().getItem(i))) shadowOf(countries[0]).performItemClick(i);
    }
    assertEquals("Turkey,Ankara,Cankaya", saveAnkaraCankaya(add));
  }

  /** ann's first sign-in: the device list's home button, add a place, next: the place's form. */
  private Activity newPlaceForm() throws Exception {
    Host.register(server, "ann@example.com", "secret1");
    ActivityController<LocalListActivity> places = openPlaces(Host.follow(Host.signIn("ann@example.com", "secret1"), 10000));
    places.get().findViewById(R.id.family_add_ll).performClick();
    Activity add = Host.follow(places.get(), 10000);
    add.findViewById(R.id.add_next_btn).performClick();
    return add;
  }

  /** Types the province Ankara and the city Cankaya, saves the place: the place as a new start lists it. */
  private static String saveAnkaraCankaya(Activity add) throws Exception {
    type(add.findViewById(R.id.add_input_province_et), "Ankara");
    type(add.findViewById(R.id.add_input_city_et), "Cankaya");
    add.findViewById(R.id.add_btn).performClick();
    assertTrue("place saved", Host.waitFor(add::isFinishing, 10000));
    // Returns the comma-joined country, province and city as the list shows them after a new
    // start, e.g. Turkey,Ankara,Cankaya.
    return placeAfterANewStart();
  }

  /** Taps the field and types into it as the keyboard does: only a field that takes the focus gets the text. */
  private static void type(EditText field, String text) {
    Host.tap(field);
    // requestFocus returns false for a field that cannot take focus, so a field that refuses
    // typing fails here rather than at the save.
    assertTrue("field takes typing", field.requestFocus());
    // commitText inserts the text as a keyboard would, and the cursor position 1 leaves the cursor
    // just after the inserted text.
    field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
  }

  /** A new start on another phone (no places stored yet): the one place as the list shows it. */
  private static String placeAfterANewStart() throws Exception {
    // The process is restarted first and the local place table emptied next, so the one place
    // found after sign-in must come from the server.
    Host.newProcess();
    new LocalDB(RuntimeEnvironment.getApplication()).cleanLocal(); // another phone: no places stored yet
    Activity main = Host.follow(Host.signIn("ann@example.com", "secret1"), 10000);
    // Waits until exactly one place is stored, so the list screen opened next has that row to
    // read.
    assertTrue(Host.waitFor(() -> new LocalDB(main).getLocalList().size() == 1, 10000));
    ListView list = openPlaces(main).get().findViewById(R.id.family_lv);
    TextView place = list.getAdapter().getView(0, null, list).findViewById(R.id.family_info_tv);
    return place.getText().toString();
  }

  /**
   * Taps the main screen's back view, which starts the place list, then builds that
   * LocalListActivity from the intent main started; setup runs it through create, start and
   * resume. getNextStartedActivity takes the intent off the queue, so a second call for one tap
   * finds nothing.
   */
  private static ActivityController<LocalListActivity> openPlaces(Activity main) {
    Host.tap(main.findViewById(R.id.back));
    return Robolectric.buildActivity(LocalListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
  }
}
