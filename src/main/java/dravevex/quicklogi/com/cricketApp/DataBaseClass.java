/*
 * Defines the app's local SQLite database and builds its schema. The helper is bound to one
 * database file at schema version 9. The first time that file is opened, onCreate creates twelve
 * tables and seeds the bat catalog table with preset rows. Other code uses the public table-name
 * constants to reach the same tables. When an older stored version is opened, onUpgrade drops the
 * twelve tables, rebuilds them through onCreate and then attempts a logout, so no rows are
 * migrated and all local data is lost on a version bump.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseClass extends SQLiteOpenHelper {
    /**
     * File name of the database; the same string is also passed to a DROP TABLE in onUpgrade.
     */
    public static final String DATABASE_NAME = "DRAVEVEX_BATTING";
    public static final String SESSION_TABLE = "SessionInfo";
    public static final String SWING_TABLE = "SwingInfo";
    public static final String USER_TABLE = "UserInfo";
    public static final String PLAYER_TABLE = "PlayerInfo";
    public static final String PITCH_TABLE = "PitchInfo";
    public static final String CALIBRATION_TABLE = "CalibrationInfo";
    public static final String BAT_TABLE = "BatInfo";
    public static final String DEVICE_TABLE="DeviceInfo";
    public static final String CUSTOM_BAT_INFO="customBatInfo";
    public static final String FEEDBACK_INFO="Feedback";
    public static final String STATS_INFO="StatsInfo";
    public static final String VIDEO_INFO = "VideoInfo";

    public DataBaseClass(Context context)
    {
        // Nothing is opened here; the first getReadableDatabase or getWritableDatabase call opens
        // the file and compares its stored version with 9. A missing file runs onCreate and a
        // stored version below 9 runs onUpgrade. A stored version above 9 goes to the base class's
        // onDowngrade, which this class does not override and which throws by default.
        super(context,DATABASE_NAME,null,9);
    }


    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // sessionId is NOT NULL UNIQUE but not a primary key, so rows keep SQLite's implicit rowid
        // and a second row with the same sessionId violates the constraint. The many Stats and
        // insight columns have BLOB affinity, which applies no conversion, so whatever the caller
        // binds, text or bytes, is stored as given.
        String SESSION_TABLE_CREATE = "CREATE TABLE " + SESSION_TABLE + "(sessionId TEXT NOT NULL UNIQUE," +
                "userId TEXT," +
                "playerId TEXT," +
                "sessionStatus TEXT," +
                "completionDate TEXT," +
                "sessionName TEXT," +
                "sessionDuration TEXT," +
                "createdAt TEXT," +
                "totalShots INTEGER" +
                ",played INTEGER" +
                ",offSidePlayed INTEGER" +
                ",onSidePlayed INTEGER" +
                ",straightPlayed INTEGER" +
                ",powerFactorStats BLOB" +
                ",efficiencyStats BLOB" +
                ",maxBatSpeedStats BLOB" +
                ",speedAtImpactStats BLOB" +
                ",timeToImpactStats BLOB" +
                ",backliftAngleStats BLOB" +
                ",downswingAngleStats BLOB" +
                ",followthroughAngleStats BLOB" +
                ",backliftDirectionStats BLOB" +
                ",batFaceStats BLOB" +
                ",pitchId TEXT" +
                ",pitchName TEXT" +
                ",pitchOrientation BLOB" +
                ",isDemo NUMERIC" +
                ",isSynced NUMERIC" +
                ",calibrationId TEXT" +
                ",sessionMode TEXT" +
                ",batId TEXT" +
                ",startDate TEXT" +
                ",isSwingDownloaded NUMERIC" +
                ",SBDeviceDetail TEXT" +
                ",isRightHand NUMERIC"+
                ",sessionNotes BLOB"+
                ",sessionRating INTEGER" +
                ",insightOverallStats BLOB" +
                ",insightVerticalStats BLOB" +
                ",insightVerticalConsistency BLOB" +
                ",insightVerticalMean BLOB" +
                ",insightHorizontalStats BLOB" +
                ",insightHorizontalConsistency BLOB" +
                ",insightHorizontalMean BLOB" +
                ",insightOverallMessages BLOB" +
                ",insightVerticalMessages BLOB" +
                ",insightHorizontalMessages BLOB"
                +");";
        // No foreign keys are declared anywhere in this schema, so ids such as userId or sessionId
        // in other tables are not checked against their source tables, and the tables can be
        // created in any order.
        db.execSQL(SESSION_TABLE_CREATE);
        // Besides a unique swingId, each (sessionId, swingNum) pair may appear once: a second
        // swing 3 for session s1 fails, while swing 3 for session s2 is accepted. SQLite treats
        // NULLs as distinct in UNIQUE constraints, so rows with a null sessionId or swingNum are
        // not limited by this pair.
        String SWING_TABLE_CREATE = "CREATE TABLE " + SWING_TABLE + "(swingId TEXT NOT NULL UNIQUE," +
                "createdAt TEXT," +
                "userId TEXT," +
                "sessionId TEXT," +
                "timeStamp INTEGER" +
                ",isLike NUMERIC" +
                ",isDislike NUMERIC" +
                ",maxSpeed INTEGER" +
                ",impactSpeed INTEGER" +
                ",swingNum INTEGER" +
                ",isImpact INTEGER" +
                ",powerFactor INTEGER" +
                ",efficiency INTEGER" +
                ",timeToImpact INTEGER" +
                ",backliftAngle INTEGER" +
                ",downswingAngle INTEGER" +
                ",followthroughAngle INTEGER" +
                ",swingType INTEGER" +
                ",maxSpeedIndex INTEGER" +
                ",impactSpeedIndex INTEGER" +
                ",backliftDirection INTEGER" +
                ",backliftDirectionApp INTEGER" +
                ",batFace INTEGER" +
                ",rawAccelDataX BLOB" +
                ",rawAccelDataY BLOB" +
                ",rawAccelDataZ BLOB" +
                ",linearAccelDataX BLOB" +
                ",linearAccelDataY BLOB" +
                ",linearAccelDataZ BLOB" +
                ",gyroDataX BLOB" +
                ",gyroDataY BLOB" +
                ",gyroDataZ BLOB" +
                ",fusionRoll BLOB" +
                ",fusionPitch BLOB" +
                ",fusionYaw BLOB" +
                ",isDemo NUMERIC" +
                ",isSynced NUMERIC" +
                ",batImpactDirection INTEGER" +
                ",swingStartIndex INTEGER" +
                ",swingEndIndex INTEGER" +
                ",displacementInX BLOB" +
                ",displacementInY BLOB" +
                ",displacementInZ BLOB" +
                ",simulationData BLOB" +
                ",wristBreakIndex INTEGER" +
                ",verticalHorizontalShot INTEGER" +
                ",backliftDirectionAvg INTEGER" +
                ",batImpactDirectionAna INTEGER" +
                ",batImpactDirectionApp INTEGER" +
                ",unityDataAvailable NUMERIC" +
                ",FAData BLOB" +
                ",FBData BLOB" +
                ",CONSTRAINT unqSwingId UNIQUE (sessionId, swingNum)" +
                ")";
        db.execSQL(SWING_TABLE_CREATE);
        // userId is a TEXT primary key, which in SQLite is a unique index and not an alias for the
        // rowid; a repeated non-null userId is rejected.
        String USER_TABLE_CREATE = "CREATE TABLE " + USER_TABLE + "(userId TEXT PRIMARY KEY," +
                "userName TEXT," +
                "password TEXT," +
                "email TEXT" +
                ",fullName TEXT" +
                ",role TEXT" +
                ",clientId TEXT" +
                ",batInfo TEXT" +
                ",deviceInfo TEXT" +
                ",appInfo TEXT" +
                ",appVersion BLOB" +
                ",isUpdateRequired INTEGER" +
                ",lastUsedAppLocalTime TEXT"+
                ",usageLimit INTEGER"+
                ",lastUsageDate TEXT"+
                ",passKey BLOB"+
                ");";
        db.execSQL(USER_TABLE_CREATE);
        // playerId is the TEXT primary key; userId and coachId are plain columns with nothing
        // linking them to UserInfo.
        String PLAYER_TABLE_CREATE = "CREATE TABLE " + PLAYER_TABLE + "(playerId TEXT PRIMARY KEY," +
                "userId TEXT," +
                "coachId TEXT," +
                "fullName TEXT" +
                ",email TEXT" +
                ",age INTEGER" +
                ",weight INTEGER" +
                ",height INTEGER" +
                ",gender TEXT" +
                ",isRightHand NUMERIC" +
                ",city BLOB" +
                ",sessionPlayed INTEGER" +
                ",dravevexRating INTEGER" +
                ",timePlayed INTEGER" +
                ",dateOfBirth TEXT" +
                ",totalTimePlayed TEXT" +
                ",playedShot INTEGER" +
                ",totalShots INTEGER" +
                ",gripPosition TEXT" +
                ");";
        db.execSQL(PLAYER_TABLE_CREATE);
        // Pitches are unique by id and by name plus the three orientation values together. One
        // name can therefore be stored with different orientations: A with roll 0, pitch 0, yaw 0
        // and A with yaw 10 both insert, but repeating either fails.
        String PITCH_TABLE_CREATE = "CREATE TABLE " + PITCH_TABLE + "(pitchId TEXT NOT NULL UNIQUE," +
                "createdAt TEXT," +
                "userId TEXT," +
                "playerId TEXT" +
                ",pitchName TEXT" +
                ",isSelected NUMERIC" +
                ",isDefault NUMERIC" +
                ",roll INTEGER" +
                ",pitch INTEGER" +
                ",yaw INTEGER"+
                ",lastPlayedOn TEXT"+
                ",isSynced NUMERIC "+
                ",CONSTRAINT uniqPitchName UNIQUE (pitchName,roll,pitch,yaw)"+
                ")";
        db.execSQL(PITCH_TABLE_CREATE);
        // No key or unique constraint, so inserting the same calibrationId twice stores two rows.
        String CALIBRATION_TABLE_CREATE = "CREATE TABLE " + CALIBRATION_TABLE + "(calibrationId TEXT," +
                "createdAt TEXT," +
                "userId TEXT," +
                "playerId TEXT" +
                ",calibrationData BLOB" +
                ",geoLocation TEXT" +
                ",deviceMacId TEXT" +
                ")";
        db.execSQL(CALIBRATION_TABLE_CREATE);
        // Bats are unique by batId and by name, height, weight, manufacturer and model together.
        // Two bats that differ only in willowType, batType or batSize therefore conflict.
        String BAT_TABLE_CREATE = "CREATE TABLE " + BAT_TABLE + "(batId TEXT NOT NULL UNIQUE," +
                "createdAt TEXT," +
                "userId TEXT," +
                "playerId TEXT" +
                ",batName TEXT" +
                ",manufacturerName TEXT" +
                ",modelName TEXT" +
                ",batType TEXT" +
                ",willowType TEXT" +
                ",batHeight INTEGER" +
                ",batWeight INTEGER" +
                ",lastPlayedOn TEXT" +
                ",isSelected NUMERIC" +
                ",isDefault NUMERIC" +
                ",isSynced NUMERIC" +
                ",batSize TEXT" +
                ",CONSTRAINT uniqBatName UNIQUE (batName,batHeight,batWeight,manufacturerName,modelName)" +
                ")";
        db.execSQL(BAT_TABLE_CREATE);
        // No constraint, so the same deviceMacId can be stored in several rows.
        String DEVICE_TABLE_CREATE="CREATE TABLE "+DEVICE_TABLE+"(deviceMacId TEXT," +
                "deviceName TEXT)";
        db.execSQL(DEVICE_TABLE_CREATE);
        // The preset INSERTs below give VALUES without column names, so this column order is part
        // of their meaning. Adding a column makes them fail with a value-count mismatch, and
        // reordering columns stores each preset value in the wrong column.
        String CUSTOM_BAT_TABLE_CREATION="CREATE TABLE "+CUSTOM_BAT_INFO+"(manufacturerName TEXT," +
                "modelName TEXT," +
                "batWeight INTEGER," +
                "batHeight INTEGER"+
                ",willowType TEXT"+
                ",batType TEXT"+
                ",isSelected NUMERIC" +
                ",lastPlayedOn TEXT" +
                ")";
        db.execSQL(CUSTOM_BAT_TABLE_CREATION);
        // Feedback rows have no key; feedbackId is an ordinary column.
        String FEEDBACK_TABLE_CREATION="CREATE TABLE "+FEEDBACK_INFO+"(feedbackId TEXT,"+
                "createdAt TEXT,"+
                "userId TEXT,"+
                "mountingRating INTEGER,"+
                "configurationRating INTEGER,"+
                "connectionRating INTEGER,"+
                "appRating INTEGER,"+
                "comment BLOB," +
                "phoneDetail TEXT"+
                ")";
        db.execSQL(FEEDBACK_TABLE_CREATION);
        // One row per insert with no uniqueness, so the same tag can be recorded many times for
        // one session.
        String STATS_INFO_CREATION="CREATE TABLE "+STATS_INFO+"(userId TEXT ," +
                "playerId TEXT,"+
                "sessionId TEXT,"+
                "tag TEXT,"+
                "stats INTEGER,"+
                "createdAt TEXT"+
                ")";
        db.execSQL(STATS_INFO_CREATION);

        // The video column is NOT NULL UNIQUE, so each video value is stored at most once and a
        // row without one is rejected.
        String VIDEO_INFO_CREATION = "CREATE TABLE " + VIDEO_INFO + "(userId TEXT," +
                "playerId TEXT,"+
                "sessionStartEpoch TEXT," +
                "swingNum INTEGER," +
                "video TEXT NOT NULL UNIQUE, " +
                "isSynced INTEGER" +
                ")";
        db.execSQL(VIDEO_INFO_CREATION);
        // Preset list of known bat models
        String CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Blade 500',1.120,83,'english','standard',0,'')";
        // Each preset fills the eight columns in declared order: manufacturer, model, batWeight,
        // batHeight, willowType, batType, isSelected as 0 and an empty lastPlayedOn. A decimal
        // such as 1.120 sent to the INTEGER-affinity batWeight column cannot become an integer
        // without loss, so SQLite keeps it as a REAL.
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Kahuna 500',1.176,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Kahuna 1000',1.176,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','CCX 700',1.192,85,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Ice 650',1.176,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Angry beast',1.176,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Kahuna 200',1.176,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Blade 250',1.175,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('Kookaburra','Blade prodigy 40',1.175,84,'kashmir','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','Century Xtreme',1.240,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','Reliant Xtreme',1.240,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','Nexus Xtreme',1.240,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','Super Cover',1.175,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','VS 319 ultimate',1.180,82,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','VS 319 super',1.240,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','Sunny Tonny',1.240,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','King Cobra',1.240,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SG','Cobra Max',1.213,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        // customBatInfo has no unique constraint, so these rows cannot conflict with one another,
        // and presets with identical numbers are all kept.
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Ton Professional',1.280,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Ton Orange',1.280,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Premium',1.280,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Yuvi 20 20',1.280,84,'kashmir','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Canon',1.280,83,'kashmir','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Slogger',1.280,84,'kashmir','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Supremo',1.280,84,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Elite Gladiator',1.280,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Ton Custom',1.280,83,'english','standard',0,'')";
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
        CUSTOM_BAT_INFO_IMPORT="INSERT INTO "+CUSTOM_BAT_INFO+" VALUES('SS','Super Sixes',1.280,84,'kashmir','standard',0,'')";
        // These rows are inserted only from onCreate. A preset added here reaches an existing
        // install only after the version in the constructor is raised and onUpgrade rebuilds the
        // database.
        db.execSQL(CUSTOM_BAT_INFO_IMPORT);
    }

    /**
     * oldVersion and newVersion are not read, so an upgrade from 8 and one from 1 take the same
     * drop-and-rebuild path, inside the helper's transaction.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change wipes all tables, recreates them and logs the user out
        db.execSQL("DROP TABLE IF EXISTS "+SESSION_TABLE);
        // IF EXISTS keeps a drop from failing when an older schema never had that table. With no
        // foreign keys, the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS "+SWING_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+PLAYER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+PITCH_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+CALIBRATION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+BAT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+DEVICE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS "+CUSTOM_BAT_INFO);
        db.execSQL("DROP TABLE IF EXISTS "+FEEDBACK_INFO);
        db.execSQL("DROP TABLE IF EXISTS "+STATS_INFO);
        db.execSQL("DROP TABLE IF EXISTS "+VIDEO_INFO);
        db.execSQL("DROP TABLE IF EXISTS "+ DATABASE_NAME);
        // Rebuilds the schema and presets in the same transaction. It must follow the drops,
        // because the CREATE TABLE statements have no IF NOT EXISTS and would fail on an existing
        // table.
        onCreate(db);
        try {
            // The logout runs on a SettingFragment created here with new, not one attached to an
            // activity. Any exception from it is caught, so it cannot escape onUpgrade and roll
            // back the already rebuilt schema.
            SettingFragment settingFragment = new SettingFragment();
            settingFragment.logoutUser();
        }catch (Exception e)
        {
            Log.e("DataBase Class","Error while logout"+e.getMessage());
        }

    }
}
