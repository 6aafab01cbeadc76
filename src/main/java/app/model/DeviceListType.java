/*
 * Type token for List<Device>, so Gson builds typed Device elements instead of raw maps.
 */
package app.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public class DeviceListType extends TypeToken<List<Device>>{
}
