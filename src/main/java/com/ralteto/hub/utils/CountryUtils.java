/*
 * Looks up display data for two-letter region codes: country names, flag emoji and the device's
 * own region. getCountryName reads through getMap, which fills a static map once from a
 * pipe-separated list of "code:name" pairs returned by ToolProperties.getbyname("country","world")
 * and then reuses it on later calls. getCFlag works on its own, parsing the embedded JSON table of
 * code-to-flag pairs on every call. getCountryZipCode reads the region from the current resource
 * configuration's locale.
 */
package com.ralteto.hub.utils;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryUtils {
    /**
     * Shared cache for getMap; an empty map means "not loaded yet", so if the source yields no
     * valid pairs the list is fetched and split again on every call.
     */
    private static HashMap<String, String> countryhashMap = new HashMap<>();
    /**
     * JSON object from region code to flag emoji; only getCFlag reads it, and it parses the whole
     * text on each lookup.
     */
    public static String flag="{\"AC\": \"🇦🇨\",\"AD\": \"🇦🇩\",\"AE\": \"🇦🇪\",\"AF\": \"🇦🇫\",\"AG\": \"🇦🇬\",\"AI\": \"🇦🇮\",\"AL\": \"🇦🇱\",\"AM\": \"🇦🇲\",\"AO\": \"🇦🇴\",\"AQ\": \"🇦🇶\",\"AR\": \"🇦🇷\",\"AS\": \"🇦🇸\",\"AT\": \"🇦🇹\",\"AU\": \"🇦🇺\",\"AW\": \"🇦🇼\",\"AX\": \"🇦🇽\",\"AZ\": \"🇦🇿\",\"BA\": \"🇧🇦\",\"BB\": \"🇧🇧\",\"BD\": \"🇧🇩\",\"BE\": \"🇧🇪\",\"BF\": \"🇧🇫\",\"BG\": \"🇧🇬\",\"BH\": \"🇧🇭\",\"BI\": \"🇧🇮\",\"BJ\": \"🇧🇯\",\"BL\": \"🇧🇱\",\"BM\": \"🇧🇲\",\"BN\": \"🇧🇳\",\"BO\": \"🇧🇴\",\"BQ\": \"🇧🇶\",\"BR\": \"🇧🇷\",\"BS\": \"🇧🇸\",\"BT\": \"🇧🇹\",\"BV\": \"🇧🇻\",\"BW\": \"🇧🇼\",\"BY\": \"🇧🇾\",\"BZ\": \"🇧🇿\",\"CA\": \"🇨🇦\",\"CC\": \"🇨🇨\",\"CD\": \"🇨🇩\",\"CF\": \"🇨🇫\",\"CG\": \"🇨🇬\",\"CH\": \"🇨🇭\",\"CI\": \"🇨🇮\",\"CK\": \"🇨🇰\",\"CL\": \"🇨🇱\",\"CM\": \"🇨🇲\",\"CN\": \"🇨🇳\",\"CO\": \"🇨🇴\",\"CP\": \"🇨🇵\",\"CR\": \"🇨🇷\",\"CU\": \"🇨🇺\",\"CV\": \"🇨🇻\",\"CW\": \"🇨🇼\",\"CX\": \"🇨🇽\",\"CY\": \"🇨🇾\",\"CZ\": \"🇨🇿\",\"DE\": \"🇩🇪\",\"DG\": \"🇩🇬\",\"DJ\": \"🇩🇯\",\"DK\": \"🇩🇰\",\"DM\": \"🇩🇲\",\"DO\": \"🇩🇴\",\"DZ\": \"🇩🇿\",\"EA\": \"🇪🇦\",\"EC\": \"🇪🇨\",\"EE\": \"🇪🇪\",\"EG\": \"🇪🇬\",\"EH\": \"🇪🇭\",\"ER\": \"🇪🇷\",\"ES\": \"🇪🇸\",\"ET\": \"🇪🇹\",\"EU\": \"🇪🇺\",\"FI\": \"🇫🇮\",\"FJ\": \"🇫🇯\",\"FK\": \"🇫🇰\",\"FM\": \"🇫🇲\",\"FO\": \"🇫🇴\",\"FR\": \"🇫🇷\",\"GA\": \"🇬🇦\",\"GB\": \"🇬🇧\",\"GD\": \"🇬🇩\",\"GE\": \"🇬🇪\",\"GF\": \"🇬🇫\",\"GG\": \"🇬🇬\",\"GH\": \"🇬🇭\",\"GI\": \"🇬🇮\",\"GL\": \"🇬🇱\",\"GM\": \"🇬🇲\",\"GN\": \"🇬🇳\",\"GP\": \"🇬🇵\",\"GQ\": \"🇬🇶\",\"GR\": \"🇬🇷\",\"GS\": \"🇬🇸\",\"GT\": \"🇬🇹\",\"GU\": \"🇬🇺\",\"GW\": \"🇬🇼\",\"GY\": \"🇬🇾\",\"HK\": \"🇭🇰\",\"HM\": \"🇭🇲\",\"HN\": \"🇭🇳\",\"HR\": \"🇭🇷\",\"HT\": \"🇭🇹\",\"HU\": \"🇭🇺\",\"IC\": \"🇮🇨\",\"ID\": \"🇮🇩\",\"IE\": \"🇮🇪\",\"IL\": \"🇮🇱\",\"IM\": \"🇮🇲\",\"IN\": \"🇮🇳\",\"IO\": \"🇮🇴\",\"IQ\": \"🇮🇶\",\"IR\": \"🇮🇷\",\"IS\": \"🇮🇸\",\"IT\": \"🇮🇹\",\"JE\": \"🇯🇪\",\"JM\": \"🇯🇲\",\"JO\": \"🇯🇴\",\"JP\": \"🇯🇵\",\"KE\": \"🇰🇪\",\"KG\": \"🇰🇬\",\"KH\": \"🇰🇭\",\"KI\": \"🇰🇮\",\"KM\": \"🇰🇲\",\"KN\": \"🇰🇳\",\"KP\": \"🇰🇵\",\"KR\": \"🇰🇷\",\"KW\": \"🇰🇼\",\"KY\": \"🇰🇾\",\"KZ\": \"🇰🇿\",\"LA\": \"🇱🇦\",\"LB\": \"🇱🇧\",\"LC\": \"🇱🇨\",\"LI\": \"🇱🇮\",\"LK\": \"🇱🇰\",\"LR\": \"🇱🇷\",\"LS\": \"🇱🇸\",\"LT\": \"🇱🇹\",\"LU\": \"🇱🇺\",\"LV\": \"🇱🇻\",\"LY\": \"🇱🇾\",\"MA\": \"🇲🇦\",\"MC\": \"🇲🇨\",\"MD\": \"🇲🇩\",\"ME\": \"🇲🇪\",\"MF\": \"🇲🇫\",\"MG\": \"🇲🇬\",\"MH\": \"🇲🇭\",\"MK\": \"🇲🇰\",\"ML\": \"🇲🇱\",\"MM\": \"🇲🇲\",\"MN\": \"🇲🇳\",\"MO\": \"🇲🇴\",\"MP\": \"🇲🇵\",\"MQ\": \"🇲🇶\",\"MR\": \"🇲🇷\",\"MS\": \"🇲🇸\",\"MT\": \"🇲🇹\",\"MU\": \"🇲🇺\",\"MV\": \"🇲🇻\",\"MW\": \"🇲🇼\",\"MX\": \"🇲🇽\",\"MY\": \"🇲🇾\",\"MZ\": \"🇲🇿\",\"NA\": \"🇳🇦\",\"NC\": \"🇳🇨\",\"NE\": \"🇳🇪\",\"NF\": \"🇳🇫\",\"NG\": \"🇳🇬\",\"NI\": \"🇳🇮\",\"NL\": \"🇳🇱\",\"NO\": \"🇳🇴\",\"NP\": \"🇳🇵\",\"NR\": \"🇳🇷\",\"NU\": \"🇳🇺\",\"NZ\": \"🇳🇿\",\"OM\": \"🇴🇲\",\"PA\": \"🇵🇦\",\"PE\": \"🇵🇪\",\"PF\": \"🇵🇫\",\"PG\": \"🇵🇬\",\"PH\": \"🇵🇭\",\"PK\": \"🇵🇰\",\"PL\": \"🇵🇱\",\"PM\": \"🇵🇲\",\"PN\": \"🇵🇳\",\"PR\": \"🇵🇷\",\"PS\": \"🇵🇸\",\"PT\": \"🇵🇹\",\"PW\": \"🇵🇼\",\"PY\": \"🇵🇾\",\"QA\": \"🇶🇦\",\"RE\": \"🇷🇪\",\"RO\": \"🇷🇴\",\"RS\": \"🇷🇸\",\"RU\": \"🇷🇺\",\"RW\": \"🇷🇼\",\"SA\": \"🇸🇦\",\"SB\": \"🇸🇧\",\"SC\": \"🇸🇨\",\"SD\": \"🇸🇩\",\"SE\": \"🇸🇪\",\"SG\": \"🇸🇬\",\"SH\": \"🇸🇭\",\"SI\": \"🇸🇮\",\"SJ\": \"🇸🇯\",\"SK\": \"🇸🇰\",\"SL\": \"🇸🇱\",\"SM\": \"🇸🇲\",\"SN\": \"🇸🇳\",\"SO\": \"🇸🇴\",\"SR\": \"🇸🇷\",\"SS\": \"🇸🇸\",\"ST\": \"🇸🇹\",\"SV\": \"🇸🇻\",\"SX\": \"🇸🇽\",\"SY\": \"🇸🇾\",\"SZ\": \"🇸🇿\",\"TA\": \"🇹🇦\",\"TC\": \"🇹🇨\",\"TD\": \"🇹🇩\",\"TF\": \"🇹🇫\",\"TG\": \"🇹🇬\",\"TH\": \"🇹🇭\",\"TJ\": \"🇹🇯\",\"TK\": \"🇹🇰\",\"TL\": \"🇹🇱\",\"TM\": \"🇹🇲\",\"TN\": \"🇹🇳\",\"TO\": \"🇹🇴\",\"TR\": \"🇹🇷\",\"TT\": \"🇹🇹\",\"TV\": \"🇹🇻\",\"TW\": \"🇹🇼\",\"TZ\": \"🇹🇿\",\"UA\": \"🇺🇦\",\"UG\": \"🇺🇬\",\"UM\": \"🇺🇲\",\"UN\": \"🇺🇳\",\"US\": \"🇺🇸\",\"UY\": \"🇺🇾\",\"UZ\": \"🇺🇿\",\"VA\": \"🇻🇦\",\"VC\": \"🇻🇨\",\"VE\": \"🇻🇪\",\"VG\": \"🇻🇬\",\"VI\": \"🇻🇮\",\"VN\": \"🇻🇳\",\"VU\": \"🇻🇺\",\"WF\": \"🇼🇫\",\"WS\": \"🇼🇸\",\"XK\": \"🇽🇰\",\"YE\": \"🇾🇪\",\"YT\": \"🇾🇹\",\"ZA\": \"🇿🇦\",\"ZM\": \"🇿🇲\",\"ZW\": \"🇿🇼\"}";
    public static String getCountryName(String code) {
        HashMap<String, String> map = getMap();
        // Unknown codes fall back to the code itself, so "ZZ" with no entry returns "ZZ" rather
        // than null.
        if (map.containsKey(code)) return map.get(code);
        return code;
    }

    public static String getCountryZipCode(Context context) {
        // Returns the locale's region code, e.g. "US" for an en_US configuration, not a postal
        // code.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static HashMap<String, String> getMap() {
        // The cache is reused only once it holds at least one pair.
        if (countryhashMap.size() > 0) return countryhashMap;
        // split takes a regex, so the pipe must be escaped; unescaped "|" would split between
        // every character.
        String[] split = ToolProperties.getbyname("country","world").split("\\|");
        for (int i = 0; i < split.length; i++) {
            // Entries must have exactly one colon: "US:United States" is stored, while "US" or
            // "a:b:c" is dropped; a repeated code keeps the later name.
            String[] split1 = split[i].split(":");
            if (split1.length == 2) {
                countryhashMap.put(split1[0], split1[1]);
            }
        }
        return countryhashMap;
    }

    public static String getCFlag(String country){
        String lastname="";
        try {
            JSONObject jsonObject = new JSONObject(flag);
            // getString throws JSONException for a code missing from the table, which the catch
            // turns into an empty string.
            lastname=jsonObject.getString(country);
        } catch (JSONException e) {
            return "";
        }
        if(lastname==null)return "";
        return lastname;
    }

}
