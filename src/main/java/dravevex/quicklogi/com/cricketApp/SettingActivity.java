/*
 * Hosts a preference screen, which is backed by the default SharedPreferences, for sensor,
 * data-format, pitch and player settings. onCreate stores those preferences in the static
 * SharedPref.dataConfig and then shows MainPreferenceFragment. The fragment inflates pref_main and
 * sends each listed preference through bindPreferenceSummaryToValue. That method attaches the
 * shared listener and runs it once with the stored value. From then on, every user change goes
 * through the listener, which updates summaries and writes the value back through
 * SharedPref.dataConfig.
 */
package dravevex.quicklogi.com.cricketApp;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.Window;

import java.util.List;


public class SettingActivity extends AppCompatPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Window win = getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            win.setStatusBarColor(ContextCompat.getColor(this, R.color.black_fade));
        }

        // This must run before the fragment is created: binding calls the listener straight away,
        // and the listener opens its editor from SharedPref.dataConfig.
        SharedPref.dataConfig = PreferenceManager.getDefaultSharedPreferences(this);

        // Putting the fragment in android.R.id.content makes it fill the whole window in place of
        // a layout.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MainPreferenceFragment())
                .commit();
    }

    /**
     * The hardware back button is swallowed on purpose, so the action-bar home arrow is the only
     * way out of this screen.
     */
    @Override
    public void onBackPressed() {}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBuildHeaders (List<Header> target) {
        loadHeadersFromResource(R.xml.headers, target);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The parent's onBackPressed is called directly because this class's own override does
            // nothing.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class MainPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preferences have to be inflated before the findPreference lookups below can find
            // them by key.
            addPreferencesFromResource(R.xml.pref_main);

            // Bind the summaries of the preferences to their values.
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_acc_fsr)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_gyro_fsr)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_acc_odr)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_gyro_odr)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_sensf_odr)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_data_format)));
            bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_key_pitch_orientation)));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();

            // Reports the home arrow as handled, so the fragment takes no further action for it.
            if (id == android.R.id.home) {
                return true;
            }

            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Registers the shared listener and then calls it once by hand with the value already stored,
     * so summaries and mirrored entries show saved state as soon as the screen opens. The value
     * read has a type-specific default: an empty string for text and list preferences, and true
     * for a switch, so a switch that was never set starts as checked.
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        if (preference instanceof EditTextPreference) {
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }
        if (preference instanceof SwitchPreference) {
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext())
                            .getBoolean(preference.getKey(), true));
        }
        if (preference instanceof ListPreference) {
            sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                    PreferenceManager
                            .getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
        }
    }

    //change listener of preferences
    public static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        // Returns true in every case, so each change is accepted. Only the keys matched below get
        // a summary or an explicit write; any other preference of these types falls through with
        // an empty commit.
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {

            SharedPreferences.Editor dataEditor;
            dataEditor = SharedPref.dataConfig.edit();
            // A SwitchPreference hands over a Boolean, so this gives "true" or "false"; text and
            // list values are already strings.
            String stringValue = value.toString();

            if (preference instanceof EditTextPreference) {

                // Keys are compared with string resources at run time, so a key missing from these
                // checks is never shown as a summary.
                if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_bat_size))) {
                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_bat_size), stringValue);
                }

                else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_player_name))) {
                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_player_name), stringValue);
                }

                else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_gyro_odr))) {
                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_gyro_odr), stringValue);
                }

                else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_acc_odr))) {
                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_acc_odr), stringValue);
                }

                else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_sensf_odr))) {
                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_sensf_odr), stringValue);
                }

                // commit() writes synchronously, and it runs even when no key matched, in which
                // case the editor holds no changes.
                dataEditor.commit();

            } else if (preference instanceof SwitchPreference) {

                if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_user_hand))) {
                    // The cast is safe here because the enclosing branch has already checked the
                    // type.
                    SwitchPreference dataSwitchPreference = (SwitchPreference) preference;

                    // The on and off labels are set again on every change, so they stay in place
                    // even if the XML does not define them.
                    dataSwitchPreference.setSwitchTextOff("I m a Left-Handed BatsMan");
                    dataSwitchPreference.setSwitchTextOn("I m a Right-Handed BatsMan");

                    // Editable event for user handedness
                    dataEditor.putBoolean(preference.getContext().getString(R.string.pref_key_user_hand), dataSwitchPreference.isChecked());
                }
                // The handedness switch never gets a summary; only its checked state is written.
                dataEditor.commit();
            }

            else if (preference instanceof ListPreference) {

                if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_data_format))) {

                    // Data format only updates the summary here; the framework stores the new
                    // value itself because the listener returns true.
                    preference.setSummary(stringValue);

                } else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_pitch_orientation))) {

                    // Pitch orientation is written to storage, but its summary is left as it is.
                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_pitch_orientation), stringValue);

                } else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_acc_fsr))) {

                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_acc_fsr), stringValue);
                }
                else if (preference.getKey().equals(preference.getContext().getString(R.string.pref_key_gyro_fsr))) {

                    preference.setSummary(stringValue);

                    dataEditor.putString(preference.getContext().getString(R.string.pref_key_gyro_fsr), stringValue);
                }

                dataEditor.commit();
            }

            return true;
        }
    };
}
