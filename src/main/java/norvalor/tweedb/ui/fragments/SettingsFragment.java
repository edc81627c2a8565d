/*
 * Lets the user choose which report fragment is shown through a spinner filled from the
 * fragmentsList array, and stores the choice as the norvalor.tweedb.SETTING_KEY_FRAGMENT setting.
 * The spinner position maps to a ReportType by ordinal in both directions, so the array's order
 * must match the ReportType constants. onCreateView preselects the stored value from the session's
 * settings. The save menu item inserts or updates the setting row and keeps the session's list in
 * step.
 */
package norvalor.tweedb.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import norvalor.tweedb.R;
import norvalor.tweedb.SessionState;
import norvalor.tweedb.store.DaoProvider;
import norvalor.tweedb.ui.base.BaseFragment;
import norvalor.tweedb.util.ReportType;
import norvalor.tweedb.util.SettingsFinder;
import norvalor.tweetdb.Settings;
import norvalor.tweetdb.SettingsDao;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.devspark.appmsg.AppMsg;

public class SettingsFragment extends BaseFragment {

    /**
     * Created in onCreateView and read on save; it is only set when a container was given.
     */
    private Spinner fragmentSpinner;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the save item from menu_settings is added to the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root;
        // No container means no view is built, so null is returned.
        if (container == null) {
            root = null;
        } else {
            root = inflater.inflate(R.layout.fragment_settings, container, false);
            fragmentSpinner = (Spinner) root.findViewById(R.id.spinnerFragments);
            final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.fragmentsList, R.layout.item_spinner_settings);
            fragmentSpinner.setAdapter(adapter);
            // select active fragment on spinner
            final SessionState session = getSession();
            if (session != null) {
                // The setting is looked up by name in the session's in-memory list, not re-read
                // from the database.
                final Settings fragmentSetting = SettingsFinder.findByName(session.getSettings(), "norvalor.tweedb.SETTING_KEY_FRAGMENT");
                if (fragmentSetting != null) {
                    // valueOf fails for a stored name that matches no ReportType, and setSelection
                    // fails for an ordinal past the adapter's items; either way the failure is
                    // swallowed and the spinner keeps its default first entry.
                    try {
                        final ReportType reportType = ReportType.valueOf(fragmentSetting.getValue());
                        // Passing false selects the entry without animating the change.
                        fragmentSpinner.setSelection(reportType.ordinal(), false);
                    } catch (Throwable ignore) {
                        ;
                    }
                }
            }
        }
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item is passed on to the superclass.
        if (item.getItemId() == R.id.saveSettings) {
            final SessionState session = getSession();
            if (session != null) {
                final DaoProvider provider = getDaoProvider();
                if (provider != null) {
                    final SettingsDao settingsDao = provider.getSettingsDao();
                    if (settingsDao != null) {
                        // Position and ordinal line up, e.g. position 2 saves the name of
                        // ReportType.values()[2]; a position past the last constant would throw.
                        final int selectedPos = fragmentSpinner.getSelectedItemPosition();
                        final String value = ReportType.values()[selectedPos].toString();
                        final Settings settings = SettingsFinder.findByName(session.getSettings(), "norvalor.tweedb.SETTING_KEY_FRAGMENT");
                        // A missing setting is inserted with a null id and tied to the current
                        // account, then added to the session list so the next lookup finds it; an
                        // existing one is updated in place.
                        if (settings == null) {
                            final Settings added = new Settings(null, "norvalor.tweedb.SETTING_KEY_FRAGMENT", value, session.getAccount().getId());
                            settingsDao.insert(added);
                            session.getSettings().add(added);
                        } else {
                            settings.setValue(value);
                            settingsDao.update(settings);
                        }
                        AppMsg.makeText(getActivity(), getString(R.string.saved_ok), AppMsg.STYLE_INFO).show();
                        return true;
                    }
                }
            }
            // Returned when the session, DaoProvider or SettingsDao is missing; nothing is saved
            // and no message is shown.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
