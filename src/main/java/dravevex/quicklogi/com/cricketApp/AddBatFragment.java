/*
 * Collects a new cricket bat's details and stores the bat both in local SQLite and in the Parse
 * cloud. Spinners pick a manufacturer and then a model, and the model list is built from the
 * customBatInfo table; picking a model can also load willow type, height and weight from that
 * table. Radio groups pick bat type, willow and size, and size plus willow move the height and
 * weight sliders to preset positions. The chosen values live in this fragment's fields: the
 * listeners write them, and updateView pushes them back into the controls. On add, the values are
 * validated and written as the newly selected BatInfo row, then sent to Parse either right away,
 * with the row then re-keyed to the cloud id, or through saveEventually when offline, and the
 * screen is replaced by SavedBatFragment.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own buttons, radio groups, sliders and both spinners. Each callback
 * tells its sources apart by comparing the passed view, group or seek bar with the fields held
 * here.
 */
public class AddBatFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
        AdapterView.OnItemSelectedListener{

    EditText ed_bat_name,ed_manufacturer_name,ed_model_name;
    TextView tv_size_chart;
    RadioGroup rg_bat_type,rg_willow_type,rg_bat_size;
    RadioButton rb_bat_type_standard,rb_bat_type_custom,rb_willow_type_english,rb_willow_type_kashmir,
            rb_bat_sizeSH,rb_bat_sizeH,rb_bat_sizeLH,rb_bat_size2,rb_bat_size3,rb_bat_size4,rb_bat_size5,rb_bat_size6;
    RobotoRegularTextView tv_bat_height,tv_bat_weight,tv_bat_height_unit,tv_bat_weight_unit;
    SeekBar skbar_bat_height_thumb,skbar_bat_weight_thumb, skbar_bat_weight_background;
    Spinner spn_manufacturer_name,spn_model_name;
    LinearLayout ll_bat_type,ll_bat_height,ll_bat_weight,ll_willow_type;
    Button btn_add_bat;

    /**
     * batHeight and batWeight follow the sliders through onProgressChanged, and a customBatInfo
     * lookup can also overwrite them. nestedFrom comes from the nestedFROM argument and is passed
     * on as FROM to SavedBatFragment on every way out of this screen.
     */
    private int batHeight,nestedFrom,comingFromValue,toProfile;
    private float batWeight;
    /**
     * These start as empty strings so that validationCheck counts an untouched choice as missing.
     * batName and batId start null; onClick reads batName before validation runs, and
     * saveBatInLocal sets batId.
     */
    private String batName,manufactureName="", modelName="",batType ="",willowType = "",batId,batSize = "";

    private final List<String> batModelList = new ArrayList<>();
    AddBatInterface addBatInterface;
    MainActivity mainActivity;

    /**
     * Set only when the size chart is opened. It also gates the one-time filling of the spinner
     * lists in onCreateView.
     */
    BatSizeListFragment blf;

    ArrayAdapter<String> modelAdapter;
    /**
     * Backs the manufacturer spinner. It is filled once per fragment instance, not once per view.
     */
    private final ArrayList<String> manufList = new ArrayList<>();
    /**
     * Backs the model spinner and is rewritten each time a manufacturer is picked. Both
     * resetManuf's adapter and modelAdapter are built over this same list.
     */
    private final ArrayList<String> modelList = new ArrayList<>();
    /**
     * Rebuilt by validationCheck on each call and logged when validation fails.
     */
    String missingFields = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
        Log.i("AddBatFragment","oncreate ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_bat,container,false);

        Log.i("AddBatFragment","oncreateView ");

        // The host must be MainActivity: its loader, fab_sensor, navigation, selectedBatObj and
        // session id generator are used directly.
        mainActivity = (MainActivity)getContext();

        ed_bat_name = (EditText)v.findViewById(R.id.ed_bat_name);
        ed_manufacturer_name = (EditText)v.findViewById(R.id.ed_manufacturer_name);
        ed_model_name = (EditText)v.findViewById(R.id.ed_model_name);
        tv_size_chart = (TextView)v.findViewById(R.id.tv_size_chart);

        rg_bat_type = (RadioGroup)v.findViewById(R.id.rg_bat_type);
        rg_willow_type = (RadioGroup)v.findViewById(R.id.rg_willow_type);
        rg_bat_size = (RadioGroup)v.findViewById(R.id.rg_bat_size);

        rb_bat_type_standard = (RadioButton)v.findViewById(R.id.rb_bat_type_standard);
        rb_bat_type_custom = (RadioButton)v.findViewById(R.id.rb_bat_type_custom);
        rb_willow_type_english = (RadioButton)v.findViewById(R.id.rb_willow_type_english);
        rb_willow_type_kashmir = (RadioButton)v.findViewById(R.id.rb_willow_type_kashmir);
        rb_bat_size2 = (RadioButton)v.findViewById(R.id.rb_bat_size2);
        rb_bat_size3 = (RadioButton)v.findViewById(R.id.rb_bat_size3);
        rb_bat_size4 = (RadioButton)v.findViewById(R.id.rb_bat_size4);
        rb_bat_size5 = (RadioButton)v.findViewById(R.id.rb_bat_size5);
        rb_bat_size6 = (RadioButton)v.findViewById(R.id.rb_bat_size6);
        rb_bat_sizeSH = (RadioButton)v.findViewById(R.id.rb_bat_sizeSH);
        rb_bat_sizeLH = (RadioButton)v.findViewById(R.id.rb_bat_sizeLH);
        rb_bat_sizeH = (RadioButton)v.findViewById(R.id.rb_bat_sizeH);

        tv_bat_height = (RobotoRegularTextView)v.findViewById(R.id.tv_bat_height);
        tv_bat_height_unit = (RobotoRegularTextView)v.findViewById(R.id.tv_bat_height_unit);
        tv_bat_weight = (RobotoRegularTextView)v.findViewById(R.id.tv_bat_weight);
        tv_bat_weight_unit = (RobotoRegularTextView)v.findViewById(R.id.tv_bat_weight_unit);

        spn_manufacturer_name = (Spinner)v.findViewById(R.id.spn_manufacturer_name);
        spn_model_name = (Spinner)v.findViewById(R.id.spn_model_name);

        ll_bat_type = (LinearLayout)v.findViewById(R.id.ll_bat_type);
        ll_bat_height = (LinearLayout)v.findViewById(R.id.ll_bat_height);
        ll_bat_weight = (LinearLayout)v.findViewById(R.id.ll_bat_weight);
        ll_willow_type = (LinearLayout)v.findViewById(R.id.ll_willow_type);

        skbar_bat_height_thumb = (SeekBar)v.findViewById(R.id.skbar_bat_height_thumb);
        skbar_bat_weight_thumb = (SeekBar)v.findViewById(R.id.skbar_bat_weight_thumb);

        btn_add_bat = (Button)v.findViewById(R.id.btn_add_bat);

        // The lists survive on the fragment instance when the view is rebuilt after returning from
        // the size chart. Since blf is non-null by then, the entries are not added a second time.
        if(blf == null) {
            manufList.add("Select Brand");
            manufList.add("Kookaburra");
            manufList.add("SG");
            manufList.add("SS");
            manufList.add("Others");

            batModelList.add("Select Model");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_layout, manufList);
        spn_manufacturer_name.setAdapter(adapter);

        // Kept in a field so that updateBatModelSpinner can refresh the model list through it.
        modelAdapter = new ArrayAdapter<>(mainActivity,R.layout.spinner_layout,modelList);
        spn_model_name.setAdapter(modelAdapter);

        spn_manufacturer_name.setOnItemSelectedListener(this);
        spn_model_name.setOnItemSelectedListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // addBatInterface is the host context cast in onAttach.
        if(addBatInterface != null){
            addBatInterface.setTitleForAddBat("Bat Details");
        }

        Log.i("AddBatFragment","onViewCreated ");

        // The form starts in the standard state, with the sliders locked until Custom is chosen.
        disableOnStandardSelection();
        btn_add_bat.setOnClickListener(this);
        tv_size_chart.setOnClickListener(this);
        rg_bat_type.setOnCheckedChangeListener(this);
        rg_willow_type.setOnCheckedChangeListener(this);
        rg_bat_size.setOnCheckedChangeListener(this);
        skbar_bat_height_thumb.setOnSeekBarChangeListener(this);
        skbar_bat_weight_thumb.setOnSeekBarChangeListener(this);
        // If no arguments were passed, getArguments returns null and the exception lands in the
        // catch. nestedFrom then falls back to 0, and the other two keep their earlier values.
        try {
            nestedFrom = getArguments().getInt("nestedFROM");
            toProfile = getArguments().getInt("toProfile");
            comingFromValue = getArguments().getInt("FROM");
        }
        catch (Exception e){
            nestedFrom = 0;
            e.printStackTrace();
        }
        // Hides the activity's floating button and bottom navigation while this form is shown.
        mainActivity.fab_sensor.setVisibility(View.GONE);
        mainActivity.navigation.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is rebuilt after returning from the size chart, so the stored willow, height
        // and weight are put back into the new controls here.
        updateView();
        Log.i("AddBatFragment","onResume ");
    }

    /**
     * Checks the six values the form needs and appends one label per missing value to
     * missingFields, in a fixed order. For example, an empty batName plus no willow gives "
     * batname willow" and returns false. The placeholders "Select Brand" and "Select Model" count
     * as missing, but height and weight are not checked, so 0 passes.
     */
    private boolean validationCheck() {
        boolean validationPassed = true;
        int batNameOK, manufNameOK, modelNameOK, willowTypeOK, batSizeOK, batTypeOK;
        missingFields = "";
        if(batName.equals(null) || batName.equals("")){
            batNameOK = 0;
            missingFields = missingFields + " batname";
        }
        else
            batNameOK = 1;
        if(manufactureName.equals(null) || manufactureName.equals("") || manufactureName.equals("Select Brand")){
            manufNameOK = 0;
            missingFields = missingFields + " manufacturer";
        }
        else
            manufNameOK = 1;
        if(modelName.equals(null) || modelName.equals("") || modelName.equals("Select Model")){
            modelNameOK = 0;
            missingFields = missingFields + " model";
        }
        else
            modelNameOK = 1;
        if(batType.equals(null) || batType.equals("")){
            batTypeOK = 0;
            missingFields = missingFields + " batType";
        }
        else
            batTypeOK = 1;
        if(willowType.equals(null) || willowType.equals("")){
            willowTypeOK = 0;
            missingFields = missingFields + " willow";
        }
        else
            willowTypeOK = 1;
        if(batSize.equals(null) || batSize.equals("")){
            batSizeOK = 0;
            missingFields = missingFields + " batSize";
        }
        else
            batSizeOK = 1;

        if(batNameOK == 0 || manufNameOK == 0 || modelNameOK == 0 || willowTypeOK == 0 || batTypeOK == 0 || batSizeOK == 0) {
            validationPassed = false;
        }
        return validationPassed;
    }

    @Override
    public void onClick(View v) {

        // Opens the size chart on the back stack so that Back returns to this form. Setting blf
        // here keeps the spinner lists from being filled again when this view is recreated.
        if(v == tv_size_chart){
            if(comingFromValue == comingFromValue){
                blf = new BatSizeListFragment();
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_bottom,R.anim.exit_to_top)
                        .replace(R.id.frame_layout,blf)
                        .addToBackStack(null).commit();
            }
        }
        if(v == btn_add_bat){
            // Disabling the button stops a second tap from adding the same bat twice. Every path
            // below turns it back on, either directly or through saveBatInLocal.
            btn_add_bat.setEnabled(false);
            try {
                batName = ed_bat_name.getText().toString();
                // With brand "Others", both names come from the text fields and the model spinner
                // is ignored.
                if(spn_manufacturer_name.getSelectedItem().toString().equals("Others")){
                    manufactureName = ed_manufacturer_name.getText().toString().length()<= 0 ? "" : ed_manufacturer_name.getText().toString();
                    modelName = ed_model_name.getText().toString().length()<= 0 ? "" : ed_model_name.getText().toString();
                }
                else {
                    manufactureName = spn_manufacturer_name.getSelectedItem().toString();
                    if(spn_model_name.getSelectedItem().toString().equals("Others")){
                        modelName = ed_model_name.getText().toString().length() <= 0 ? "" : ed_model_name.getText().toString();
                    }
                    else
                        modelName = spn_model_name.getSelectedItem().toString();
                }
                // Gives an empty string when neither radio is checked, and validationCheck then
                // reports the value as missing.
                batType = rb_bat_type_custom.isChecked() ? "custom" : rb_bat_type_standard.isChecked() ? "standard" : "";
                willowType = rb_willow_type_kashmir.isChecked() ? "kashmir" : rb_willow_type_english.isChecked() ? "english" : "";
                // Gives an empty string when no size is checked.
                batSize = rb_bat_size2.isChecked() ? "2" : rb_bat_size3.isChecked() ? "3" : rb_bat_size4.isChecked() ? "4" : rb_bat_size5.isChecked() ? "5" :
                        rb_bat_size6.isChecked() ? "6" : rb_bat_sizeH.isChecked() ? "H" : rb_bat_sizeSH.isChecked() ? "SH" :
                                rb_bat_sizeLH.isChecked() ? "LH" : "";
                // An empty label parses as 0. A non-numeric label throws, and the catch below
                // leaves the fields assigned before it in place.
                batHeight = Integer.parseInt(tv_bat_height.getText().toString().length() <= 0 ? "0" : tv_bat_height.getText().toString().trim());
                batWeight = Float.parseFloat(tv_bat_weight.getText().toString().length() <= 0 ? "0" : tv_bat_weight.getText().toString().trim());
                // The name is checked first and gets its own message, ahead of the general
                // validation.
                if (batName.length() <= 0) {
                    Snackbar.make(v,"Please give your Bat a name",Snackbar.LENGTH_SHORT).show();
                    ed_bat_name.setFocusable(true);
                    btn_add_bat.setEnabled(true);
                    return;
                }
            }
            catch (Exception e) {
                // The failure is only logged. Validation still runs on whatever the fields hold at
                // this point.
                Log.e("AddBatFragment","error while assigning data in local private variable: " + e.getMessage());
            }

            if(validationCheck()) {
                Log.i("AddBatFragment", "Add Bat Validation Passed");
                // Must run first, because it creates the batId that selectedBatObj and
                // saveBatToCloud both use.
                saveBatInLocal();
                mainActivity.selectedBatObj = new BatListClass(batId,batName,willowType,batHeight,batWeight,false,true,1);
                // When online, the loader stays up and navigation happens inside the save
                // callback, not here.
                if (DraveVexUtilities.isNetworkAvailable(mainActivity)) {
                    try {
                        mainActivity.showLoader("Adding " + batName + "...");
                        saveBatToCloud(batId);
                    } catch (Exception e) {
                        mainActivity.dismissLoader();
                        btn_add_bat.setEnabled(true);
                        Log.e("ERR ADDBAT PARSE", "error while adding bat data in parse: " + e.getMessage());
                    }
                }
                else {
                    // When offline, the save is queued through Parse, so the local row keeps its
                    // "b" id with isSynced 0. The screen is then replaced without a back stack
                    // entry.
                    btn_add_bat.setEnabled(true);
                    saveDataEventually();
                    mainActivity.dismissLoader();
                    SavedBatFragment sbf_nested = new SavedBatFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM",nestedFrom);
                    sbf_nested.setArguments(bundle);
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                            .replace(R.id.frame_layout,sbf_nested).commit();
                }
            }
            else {
                Log.e("AddBatFragment", "bat validation failed :" + missingFields);
                btn_add_bat.setEnabled(true);
                Snackbar.make(v,"Please fill up all the fields.", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == R.id.spn_manufacturer_name){
            // resetManuf appends the hard-coded models and installs a new adapter over modelList.
            // updateBatModelSpinner then clears that same list and refills it from customBatInfo,
            // so the list ends up holding the database rows.
            resetManuf(manufList.get(position).toString());
            Log.i("SPINNER itemSelected", "parent : spn_manufacturer_name, position: "+position+", id: "+id);
            if(parent.getSelectedItem().toString().equals("Others")){
                updateBatModelSpinner(parent.getSelectedItem().toString());
                ed_manufacturer_name.setVisibility(View.VISIBLE);
                ed_model_name.setVisibility(View.VISIBLE);
                spn_model_name.setVisibility(View.GONE);

                // requestFocus returns true only if the field took focus, and only then is the
                // soft keyboard forced open.
                if(ed_manufacturer_name.requestFocus())
                    ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
            else {
                // Stored now because the model branch later queries customBatInfo by this name
                // together with the model.
                manufactureName = parent.getSelectedItem().toString();
                updateBatModelSpinner(parent.getSelectedItem().toString());
                ed_manufacturer_name.setVisibility(View.GONE);
                ed_model_name.setVisibility(View.GONE);
                spn_model_name.setVisibility(View.VISIBLE);
                // The type, height, weight and willow sections become visible on the first pick
                // other than "Others", which includes "Select Brand".
                if(ll_bat_type.getVisibility() != View.VISIBLE) {
                    ll_bat_type.setVisibility(View.VISIBLE);
                    ll_bat_height.setVisibility(View.VISIBLE);
                    ll_bat_weight.setVisibility(View.VISIBLE);
                    ll_willow_type.setVisibility(View.VISIBLE);
                }
            }
        }
        else if(parent.getId() == R.id.spn_model_name){
            Log.i("SPINNER itemSelected", "parent : spn_model_name, position: "+position+", id: "+id);
            // These four model names get Kashmir willow and every other entry gets English.
            // Changing these radios and the standard type radio runs onCheckedChanged, which may
            // move the sliders.
            if(parent.getSelectedItem().toString().equals("Yuvi 20 20")
                    || parent.getSelectedItem().toString().equals("Canon")
                    || parent.getSelectedItem().toString().equals("Slogger")
                    || parent.getSelectedItem().toString().equals("Super Sixes")) {
                rb_willow_type_kashmir.setChecked(true);
            }
            else
                rb_willow_type_english.setChecked(true);
            rb_bat_type_standard.setChecked(true);
            if(parent.getSelectedItem().toString().equals("Others")){
                ed_model_name.setVisibility(View.VISIBLE);

                if(ed_model_name.requestFocus())
                    ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

            }
            else if (parent.getSelectedItem().toString().equals("Select Model")) {
                ed_model_name.setVisibility(View.GONE);
            }
            else {
                if(ed_model_name.getVisibility() == View.VISIBLE) {
                    ed_model_name.clearFocus();
                    ed_model_name.setVisibility(View.GONE);
                }
                modelName = parent.getSelectedItem().toString();

                // If several rows match, the loop keeps the last row's values. Only the fields
                // change here; updateView copies them into the controls on resume or when Custom
                // is chosen.
                Cursor getSavedBatData = MainActivity.dBase.rawQuery("SELECT manufacturerName,modelName,batWeight,batHeight,willowType" +
                        " FROM customBatInfo WHERE manufacturerName = ? AND modelName = ?",new String[]{manufactureName, modelName});
                if(getSavedBatData.getCount() > 0){
                    Log.i("SAVED bat0", "custom saved bat found");
                    getSavedBatData.moveToFirst();
                    while (!getSavedBatData.isAfterLast()){
                        manufactureName = getSavedBatData.getString(0);
                        modelName = getSavedBatData.getString(1);
                        batWeight = getSavedBatData.getFloat(2);
                        batHeight = getSavedBatData.getInt(3);
                        willowType = getSavedBatData.getString(4);
                        getSavedBatData.moveToNext();
                    }
                    getSavedBatData.close();
                }
                else{
                    Log.e("ERR SAVED bat0", "custom saved bat NOT found");
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(group == rg_bat_type){
            if(rb_bat_type_standard.isChecked()) {
                // Checking English here runs onCheckedChanged again for rg_willow_type, which
                // applies the size presets before this call continues.
                rb_willow_type_english.setChecked(true);
                disableOnStandardSelection();
                // The preset lookup runs only when both spinners show a listed model, not "Others"
                // or an empty entry.
                if(!spn_manufacturer_name.getSelectedItem().toString().equals("Others")
                        && !spn_model_name.getSelectedItem().toString().equals("Others")
                        && !spn_model_name.getSelectedItem().toString().equals("")) {
                    manufactureName = spn_manufacturer_name.getSelectedItem().toString();
                    try {
                        modelName = (spn_model_name.getSelectedItem().toString());
                    }
                    catch (Exception e) {
                        Log.e("ERR ADDBAT Model", "error while putting bat model: "+e.getMessage());
                    }
                    Cursor getSavedBatData = MainActivity.dBase.rawQuery("SELECT manufacturerName,modelName,batWeight,batHeight,willowType" +
                            " FROM customBatInfo WHERE manufacturerName = ? AND modelName = ?",new String[]{manufactureName, modelName});
                    if(getSavedBatData.getCount() > 0){
                        Log.i("SAVED bat", "custom saved bat found");
                        getSavedBatData.moveToFirst();
                        while (!getSavedBatData.isAfterLast()){
                            manufactureName = getSavedBatData.getString(0);
                            modelName = getSavedBatData.getString(1);
                            batWeight = getSavedBatData.getFloat(2);
                            batHeight = getSavedBatData.getInt(3);
                            willowType = getSavedBatData.getString(4);
                            getSavedBatData.moveToNext();
                        }
                        getSavedBatData.close();
                    }
                }
            }
            else if(rb_bat_type_custom.isChecked()){
                // Unlocks the sliders and moves them to the stored height and weight.
                enableOnCustomSelection();
                updateView();
            }
        }

        // Preset height/weight slider positions per bat size and willow type
        if(group == rg_bat_size || group == rg_willow_type || group == rg_bat_type){
                // Each change of progress goes through onProgressChanged and rewrites batHeight
                // and batWeight. For size 2 with English willow: height progress 6 gives 70 and
                // weight progress 40 gives 0.79. With Kashmir willow, weight progress 150 gives
                // 0.9.
                if(rb_bat_size2.isChecked()){
                    skbar_bat_height_thumb.setProgress(6);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(40);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(150);
                    }
                }
                else if(rb_bat_size3.isChecked()){
                    skbar_bat_height_thumb.setProgress(9);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(70);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(180);
                    }
                }
                else if(rb_bat_size4.isChecked()){
                    skbar_bat_height_thumb.setProgress(10);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(180);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(240);
                    }
                }
                else if(rb_bat_size5.isChecked()){
                    skbar_bat_height_thumb.setProgress(14);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(210);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(270);
                    }
                }
                else if(rb_bat_size6.isChecked()){
                    skbar_bat_height_thumb.setProgress(17);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(240);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(300);
                    }
                }
                else if(rb_bat_sizeH.isChecked()){
                    // H and SH share the same weight presets and differ only in height: 19 gives
                    // 83, 21 gives 85.
                    skbar_bat_height_thumb.setProgress(19);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(300);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(360);
                    }
                }
                else if(rb_bat_sizeSH.isChecked()){
                    skbar_bat_height_thumb.setProgress(21);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(300);
                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(360);
                    }
                }
                else if(rb_bat_sizeLH.isChecked()){
                    // LH is the largest preset: height 23 gives 87, and weight 360 or 440 gives
                    // 1.11 or 1.19.
                    skbar_bat_height_thumb.setProgress(23);
                    if(rb_willow_type_english.isChecked()){
                        skbar_bat_weight_thumb.setProgress(360);

                    }
                    else {
                        skbar_bat_weight_thumb.setProgress(440);
                    }
                }
        }
    }

    /**
     * Writes the bat as the only selected row in BatInfo. On failure it just logs, hides the
     * loader and re-enables the button, so onClick goes on with whatever batId held before.
     */
    private void saveBatInLocal() {
        try {
            // Clears the old selection so that the inserted row is the only one with isSelected 1.
            MainActivity.dBase.execSQL("UPDATE BatInfo SET isSelected = 0 WHERE isSelected = 1");

            // The "b" prefix marks an id made on the device. A successful cloud save replaces it
            // with the Parse objectId.
            batId = "b" + mainActivity.GenerateLocalSessionId();

            // The eight array values fill the eight placeholders in order. The row is stored
            // unsynced, with lastPlayedOn empty. batSize goes only to the cloud object, not into
            // this row.
            MainActivity.dBase.execSQL("INSERT INTO BatInfo (batId,createdAt,userId,playerId,batName,manufacturerName,modelName" +
                    ",batType,willowType,batHeight,batWeight,isSelected,isSynced,lastPlayedOn) " +
                    "VALUES (?,datetime('now','localtime'),?,?,?,?,?,?,?,"+batHeight + ","+
                    batWeight + ",1,0,'')",
                    new Object[]{batId, MainActivity.cr_userId, MainActivity.cr_playerId, batName, manufactureName, modelName, batType, willowType});

            Log.i("ADDBAT SQLITE","bat added successfully in SQLITE database");
            btn_add_bat.setEnabled(true);
            mainActivity.dismissLoader();
        }
        catch (Exception e) {
            mainActivity.dismissLoader();
            btn_add_bat.setEnabled(true);
            Log.e("ERR ADDBAT SQLITE PREF","error while putting bat data in sqlite or in preference: " + e.getMessage());
        }
    }

    /**
     * localBatId is captured as a final parameter so the callback can find the row even after
     * batId changes.
     */
    private void saveBatToCloud(final String localBatId) {
        // The object takes the field values as they are at call time, including batSize.
        final ParseObject batInfo = new ParseObject("BatInfo");
        batInfo.put("batName",batName);
        batInfo.put("manufacturerName",manufactureName);
        batInfo.put("modelName",modelName);
        batInfo.put("batType",batType);
        batInfo.put("willowType",willowType);
        batInfo.put("userId",MainActivity.cr_userId);
        batInfo.put("playerId",MainActivity.cr_playerId);
        batInfo.put("batWeight",batWeight);
        batInfo.put("batHeight",batHeight);
        batInfo.put("batSize",batSize);

        // On success, the local row is re-keyed to the Parse objectId and marked synced, and
        // selectedBatObj and batId take the new id. In both outcomes the screen moves to
        // SavedBatFragment with FROM set to nestedFrom, in the background too, unless the user
        // has already left it.
        batInfo.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if(e == null) {
                    Log.i("AddBatFrag","bat info updated in cloud objectID: "+batInfo.getObjectId() + ", localId: "+batId);
                    try {
                        // Replace the local id with the cloud object id and mark as synced
                        MainActivity.dBase.execSQL("UPDATE BatInfo SET batId = '"+batInfo.getObjectId()+"',isSynced = 1 WHERE batId = '"+localBatId+"'");
                        // selectedBatObj was built in onClick with the local id, so it gets the
                        // cloud id as well.
                        mainActivity.selectedBatObj.setBatId(batInfo.getObjectId());
                        batId = batInfo.getObjectId();
                        Log.i("AddBarFrag","bat info updated in LDB & obj after cloud update: "+batInfo.getObjectId() + ", localId: "+batId);

                    }
                    catch (Exception exep){
                        Log.e("AddBatFrag","error on updating LDB and object and bat after Cloud: "+exep.getMessage());
                    }
                    mainActivity.dismissLoader();
                    SavedBatFragment sbf_nested = new SavedBatFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM",nestedFrom);
                    sbf_nested.setArguments(bundle);
                    // The callback can arrive after the fragment's state was saved, and
                    // commitAllowingStateLoss lets the replacement go through then.
                    if (isAdded()) getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                            .replace(R.id.frame_layout,sbf_nested).commitAllowingStateLoss();

                }
                else {
                    Log.e("AddBatFrag", "error while creating bat in cloud: " + e.getMessage());
                    // A failed save is handed to saveEventually. The local row keeps its local id
                    // and isSynced 0.
                    batInfo.saveEventually();
                    mainActivity.dismissLoader();
                    SavedBatFragment sbf_nested = new SavedBatFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM",nestedFrom);
                    sbf_nested.setArguments(bundle);
                    if (isAdded()) getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                            .replace(R.id.frame_layout,sbf_nested).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Sends the same fields as saveBatToCloud, through Parse's saveEventually, which holds the
     * save until a connection exists. There is no callback, so the local row is never re-keyed
     * from here.
     */
    private void saveDataEventually() {
        ParseObject batInfo = new ParseObject("BatInfo");
        batInfo.put("batName",batName);
        batInfo.put("manufacturerName",manufactureName);
        batInfo.put("modelName",modelName);
        batInfo.put("batType",batType);
        batInfo.put("willowType",willowType);
        batInfo.put("userId",MainActivity.cr_userId);
        batInfo.put("playerId",MainActivity.cr_playerId);
        batInfo.put("batWeight",batWeight);
        batInfo.put("batHeight",batHeight);
        batInfo.put("batSize",batSize);

        batInfo.saveEventually();
    }

    /**
     * Custom bats may set height and weight by hand. Willow stays selectable both in this state
     * and in the standard state.
     */
    private void enableOnCustomSelection() {
        rg_bat_type.setEnabled(true);
        rb_willow_type_kashmir.setEnabled(true);
        rb_willow_type_english.setEnabled(true);
        skbar_bat_weight_thumb.setEnabled(true);
        skbar_bat_height_thumb.setEnabled(true);
    }

    /**
     * Locks the sliders so that a standard bat keeps the preset or stored height and weight.
     */
    private void disableOnStandardSelection() {
        rg_bat_type.setEnabled(false);
        rb_willow_type_kashmir.setEnabled(true);
        rb_willow_type_english.setEnabled(true);
        skbar_bat_weight_thumb.setEnabled(false);
        skbar_bat_height_thumb.setEnabled(false);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Height slider starts at 64; weight slider is grams above 750, shown in kg
        if(seekBar == skbar_bat_height_thumb) {
            // Example: progress 6 gives a batHeight of 70.
            batHeight = progress+64;
            tv_bat_height.setText(String.valueOf(batHeight));
        }
        else if(seekBar == skbar_bat_weight_thumb) {
            // Example: progress 40 gives (40 + 750) / 1000 = 0.79.
            batWeight = (float)(progress+750)/1000;
            tv_bat_weight.setText(String.valueOf(batWeight));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back to SavedBatFragment without a back stack entry, then falls through to
        // super.
        switch (item.getItemId()){
            case android.R.id.home:{
                SavedBatFragment sbf_nested = new SavedBatFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("FROM",nestedFrom);
                sbf_nested.setArguments(bundle);
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.frame_layout,sbf_nested).commit();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends the hard-coded models for the named brand to modelList without clearing it first,
     * then binds a new adapter over the list. Unlisted brands such as "Others" add nothing.
     */
    private void resetManuf(String person) {
        if (person.equals("Select Brand")) {
            modelList.add("Select Model");
        } else if (person.equals("Kookaburra")) {
            modelList.add("Bladed 500");
            modelList.add("Kahuna 500");
            modelList.add("Kahuna 1000");
            modelList.add("CCX 700");
            modelList.add("Ice 650");
            modelList.add("Angry beast");
            modelList.add("Kahuna 200");
            modelList.add("Blade 250");
            modelList.add("Blade prodigy 40");
            modelList.add("Others");
        } else if (person.equals("SG")) {
            modelList.add("Century Xtreme");
            modelList.add("Reliant Xtreme");
            modelList.add("Nexus Xtreme");
            modelList.add("Super Cover");
            modelList.add("VS 319 ultimate");
            modelList.add("VS 319 super");
            modelList.add("Sunny Tonny");
            modelList.add("King Cobra");
            modelList.add("Cobra Max");
            modelList.add("Others");
        } else if (person.equals("SS")) {
            modelList.add("Ton Professional");
            modelList.add("Ton Orange");
            modelList.add("Premium");
            modelList.add("Yuvi 20 20");
            modelList.add("Canon");
            modelList.add("Slogger");
            modelList.add("Supremo");
            modelList.add("Elite Gladiator");
            modelList.add("Ton Custom");
            modelList.add("Super Sixes");
            modelList.add("Others");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainActivity, R.layout.spinner_layout, modelList);
        spn_model_name.setAdapter(adapter);

    }

    /**
     * Moves the stored willow, height and weight into the controls on the UI thread. Any error is
     * only logged.
     */
    private void updateView() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("ADD BAT update view", "update view called ");
                    // Any other value, such as the initial empty string, leaves the willow radios
                    // as they are.
                    if (willowType.equals("english"))
                        rb_willow_type_english.setChecked(true);
                    else if (willowType.equals("kashmir"))
                        rb_willow_type_kashmir.setChecked(true);
                    // This reverses onProgressChanged: a batHeight of 70 gives progress 6.
                    skbar_bat_height_thumb.setProgress(batHeight - 64);
                    // Rounding absorbs float error, so a weight of 0.79 maps back to progress 40.
                    skbar_bat_weight_thumb.setProgress(Math.round(batWeight * 1000 - 750));
                } catch (Exception e) {
                    Log.e("ERR ADD BAT", "error while updating view after model selection: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.i("SPINNER notingSelected", "parent "+parent.toString());
    }

    /**
     * The host uses this to set the toolbar title when the form opens.
     */
    public interface AddBatInterface {
        void setTitleForAddBat(String title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AddBatInterface makes this cast throw ClassCastException.
        addBatInterface = (AddBatInterface)context;
    }

    /**
     * Rebuilds modelList from the customBatInfo rows for the trimmed manufacturer name. If no row
     * matches, only "Select Model" remains.
     */
    private void updateBatModelSpinner(String manufacturerName ) {
        modelList.clear();
        Cursor customBatDetailsCursor = MainActivity.dBase.rawQuery("SELECT modelName FROM customBatInfo WHERE manufacturerName = ?",new String[]{manufacturerName.trim()});

        // Example: two rows for "SG" give ["Select Model", first model, second model, "Others"].
        if(customBatDetailsCursor .getCount()>0){
            modelList.add("Select Model");
            customBatDetailsCursor.moveToFirst();
            while (!customBatDetailsCursor .isAfterLast()){
                modelList.add(customBatDetailsCursor.getString(0));
                customBatDetailsCursor.moveToNext();
            }

            customBatDetailsCursor.close();
            modelList.add("Others");
        }
        else {
            modelList.add("Select Model");
        }

        // modelAdapter was built over modelList, so it is told about the rewritten contents.
        modelAdapter.notifyDataSetChanged();
    }

}
