/*
 * Gson deserializer for the API's common response envelope that can also start the app-update
 * prompt. deserialize copies the optional version fields and loads the shared preferences. It then
 * asks needUpdate whether the server's version is newer than the installed one, and if so
 * broadcasts an update intent carrying the force flag. Finally it maps the status and result
 * fields into the BaseResult, deserializing a successful payload as the envelope's type argument.
 */
package com.draralix.draralix.domain.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.draralix.draralix.R;
import com.draralix.draralix.domain.utils.NumberHandling;
import com.draralix.draralix.model.api_model.BaseResult;
import com.draralix.draralix.modules.ContextModule;
import com.draralix.draralix.ui.activities.UpdateVersionActivity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

public class BaseResultAdapter implements JsonDeserializer<BaseResult> {
    @Inject
    Context context;
    private SharedPreferences preferences;

    @Override
    public BaseResult deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        BaseResult result = new BaseResult();


        if (jsonObject.has("android_version")) {
        // Campos de versión android
        result.setAndroidVersion(jsonObject.get("android_version").getAsString());
            }
        if (jsonObject.has("update_required")) {
            // Campos de versión android
            result.setUpdateRequired(jsonObject.get("update_required").getAsInt());
        }


        // Must be assigned before needUpdate runs, because needUpdate reads and clears the skip
        // timestamp through this field.
        preferences = ContextModule.getInstance().getApplicationContext()
                .getSharedPreferences("preferences.draralix_preferences",0);

        if(needUpdate(result.getVersion())){


            Intent intent = new Intent();
            // The action is read from a string resource, and the extra carries whether the server
            // marked the update as required.
            intent.setAction(ContextModule.getInstance().getApplicationContext().getString(R.string.update_ation));
            intent.putExtra (UpdateVersionActivity.KEY_INTENT_IS_UPDATE_FORCE,result.isUpdateRequired());
            ContextModule.getInstance().getApplicationContext().sendBroadcast(intent);

        }

        // Without a status field, status, result and error are left as the fresh BaseResult has
        // them.
        if (jsonObject.has("status")) {
            boolean resultCallback = jsonObject.get("status").getAsBoolean();

            if (resultCallback) {
                // Campos del estado cuando todo es correcto
                result.setStatus("true");
                if (jsonObject.has("result")) {
                    // The payload type is the first type argument of the requested type, e.g.
                    // BaseResult<User> yields User; a raw BaseResult type is not a
                    // ParameterizedType and makes this cast throw.
                    result.setResult(jsonDeserializationContext.deserialize(jsonObject.get("result"), ((ParameterizedType) type).getActualTypeArguments()[0]));
                }
            } else {
                // Campos de los errores o mensajes del servicio cuando el status es false
                result.setStatus("false");
                if (jsonObject.has("result")) {

                    // When status is false, the result field is read as a plain message string.
                    result.setError(jsonObject.get("result").getAsString());
                }
            }
        }
        return result;
    }

    private boolean needUpdate(String version) {
        // The names are compared part by part as numbers, e.g. "1.10" is above "1.9".
        String versionName;
        try {
            versionName = ContextModule.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(ContextModule.getInstance().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // -1 means no skip is recorded. A skip suppresses the prompt for whole days counted by
        // integer division: a skip 3.9 days ago gives 3, so false is returned; a skip 6 days ago
        // gives 6, the timestamp is cleared and the version check runs.
        long lastDateUpdateSkip = preferences.getLong("PREF_LAST_UPDATE_SKIP_TIMESTAMP", -1);
        if (lastDateUpdateSkip != -1) {
            long skippedTimestamp = System.currentTimeMillis();
            int daysSkiped = (int) ((skippedTimestamp - lastDateUpdateSkip) / 86400000L);
            if (daysSkiped > 5) {
                preferences.edit().putLong("PREF_LAST_UPDATE_SKIP_TIMESTAMP", -1).commit();
                Log.d(getClass().getSimpleName(),"needUpdate " + daysSkiped);
            } else {
                return false;
            }
        }
        if (NumberHandling.compareVersionNames(version, versionName) > 0) {
            return true;
        }
        return false;
    }
}
