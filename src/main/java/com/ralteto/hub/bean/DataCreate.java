/*
 * Keeps app-wide state in static fields and stores several of them as JSON files through
 * CacheUtils, with Gson doing both the encoding and the decoding. Each save method first assigns
 * its static field and then writes the JSON under a fixed file name. Most getters return the
 * static field when it is set; otherwise they load and parse the file and keep the result.
 * getDevice and getAppconf create and save a default object when the file yields nothing, and
 * getGift builds an id-keyed map on first use. The poker file name depends on the user that getMe
 * finds, while the home and list-user getters parse the file on every call and keep nothing.
 */
package com.ralteto.hub.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralteto.hub.fragment.PeopleListFragment;
import com.ralteto.hub.utils.CacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//为配置相关的数据，需要缓存文件操作
public class DataCreate {

	/**
	 * File names passed to CacheUtils.save and CacheUtils.load; each one selects a separate cached
	 * JSON document.
	 */
	public static final String DATA_APP_CONF = "appconf.json";
	public static final String DATA_DEVICE_HOME = "device.json";
	public static final String DATA_CUPID_COIN = "cupidcoin.json";
	public static final String DATA_GIFT_LIST = "giftlist.json";
	public static final String DATA_USEREQUIPMENT = "userequipment.json";
	public static final String DATA_CACHE_HOME = "home.json";
	public static final String DATA_CACHE_PEOPLE_NB = "home_people_nb.json";
	public static final String DATA_CACHE_PEOPLE_PP = "home_people_pp.json";
	public static final String DATA_CACHE_POKER = "home_poker.json";
	public static final String DATA_CACHE_ME = "me.json";
	/**
	 * Unlike the names above this is not final, so saveSharinfo writes to whatever name it holds
	 * at that moment.
	 */
	public static String DATA_SHARE_INFO = "shareinfo.json";
	
	/**
	 * These statics act as in-memory caches shared across the app; for fields that have a lazy
	 * getter, null means the file has not been loaded yet.
	 */
	public static DeviceBean device;
	public static UserEquipmentBean userEquipmentBean;
	public static CoinAvailBean curCoinAvailBean;
	public static ShareInfoBean shareInfoBeann;
	public static AppconfBean appconf;
	public static Map<String, GiftBean> mGiftList;
	public static UserBean me;
	public static CurVerifyBean curVerifyBean;
	public static String video;
	public static UserBean user;
	public static ArrayList<String> show_imgs;
	public static VideoBean content;
	public static ArrayList<VideoBean> videos;
	public static ArrayList<ContentBean> feeds;
	public static ContentBean curcontent;
	public static HomePeopleBean homeuser;
	public static MyPokerBean curMyPokerBean;
	public static CupidCoinBean curCupidCoin;


	/**
	 * Created on the first setLastNewMsg call; until then delLastNewMsg returns without doing
	 * anything.
	 */
	public static HashMap<String, RoomBean> lastNewMsg;

	public static void setLastNewMsg(String key,RoomBean rb) {
		if(lastNewMsg==null) lastNewMsg = new HashMap<String, RoomBean>();
		lastNewMsg.put(key, rb);
	}
	public static void delLastNewMsg(String key) {
		if(lastNewMsg==null) return;
		lastNewMsg.remove(key);
	}
	/**
	 * Held only in memory and never written to disk, unlike localMData.
	 */
	public static HashMap<String, String> curMData;

	public static int homefrom;
	public static final String DATA_SOURCE_VIDEO = "Video";
	public static final String DATA_SOURCE_HOME = "Home";
	public static final String DATA_SOURCE_PHOTO = "Photo";
	public static final String DATA_SOURCE_MY_NEW_MOMENTS = "MomentsNew";
	public static final String DATA_SOURCE_MY_MOMENTS = "Moments";
	public static final String DATA_SOURCE_MY_FAVORITES = "Favorites";
	public static final String DATA_SOURCE_MY_NEW_FAVORITES = "FavoritesNew";

	/**
	 * Has the same value, "Video", as DATA_SOURCE_VIDEO, so comparing the strings cannot tell
	 * these two sources apart.
	 */
	public static final String DATA_SOURCE_LOCATION = "Video";
	public static final String DATA_SOURCE_MY_ADMIRES = "Admires";
	public static final String DATA_SOURCE_FOLLOWING = "Following";
	public static final String DATA_FAVORITES = "Favorite";
	public static final String DATA_SOURCE_RECENT = "Recent";
	public static String CurAction="";

	/**
	 * Mirrors localMData.json, and the whole map is rewritten on every setLocalMData call.
	 */
	public static HashMap<String, String> localMData;

	public static void setMData(String key,String val) {
		if(curMData==null) curMData = new HashMap<String, String>();
		curMData.put(key, val);
	}
	public static String getMData(String key) {
		// Returns null both for a missing key and when nothing has been set yet.
		if(curMData!=null&&curMData.containsKey(key)) return curMData.get(key);
		return null;
	}
	/**
	 * If getLocalMData has not loaded the map yet, a new map is started here and the file is
	 * overwritten with only this entry.
	 */
	public static void setLocalMData(Context mC,String key,String val) {
		if(localMData==null) localMData = new HashMap<String, String>();
		localMData.put(key, val);
		CacheUtils.save(mC,new Gson().toJson(localMData),"localMData.json");
	}
	public static String getLocalMData(Context mC,String key) {
		if(localMData==null) {
			try {
				String tmp = CacheUtils.load(mC,"localMData.json");
				// The map is parsed as a raw HashMap, so values come back in Gson's default types;
				// values saved as strings come back as strings. If Gson yields null, the map stays
				// null and the next call tries the load again.
				localMData = new Gson().fromJson(tmp, HashMap.class);
			} catch (Exception e) {
				// After a failed load, an empty map is kept so later calls do not read the file
				// again.
				localMData = new HashMap<String,String>();
			}
		}
		
		if(localMData!=null&&localMData.containsKey(key))	return localMData.get(key);
		return null;
	}

	public static void saveMyPoker(Context mC,MyPokerBean mpb) {
		String k = DATA_CACHE_POKER;
		// getMe may load the user from disk first. For uid "42" the key becomes
		// "42_home_poker.json"; with no user it stays "home_poker.json".
		if(getMe(mC)!=null) k = me.getUid()+"_"+k;
		curMyPokerBean = mpb;
		CacheUtils.save(mC, new Gson().toJson(curMyPokerBean), k);
	}

	public static MyPokerBean getCurMyPoker(Context mC) {
		String k = DATA_CACHE_POKER;
		if(getMe(mC)!=null) k = me.getUid()+"_"+k;

		// Once curMyPokerBean is set it is returned as is, whatever key was computed above; the
		// key matters only for the first load.
		if(curMyPokerBean==null){
			try {
				curMyPokerBean = new Gson().fromJson(CacheUtils.load(mC, k), MyPokerBean.class);
			} catch (Exception e) {
				// After a failed parse the field stays null, so the next call retries the load.
				curMyPokerBean = null;
			}
		}
		return curMyPokerBean;
	}
	
	public static void saveMe(Context mC,UserBean u) {
		me = u;
		CacheUtils.save(mC, new Gson().toJson(me), DATA_CACHE_ME);
	}
	
	public static UserBean getMe(Context mC) {
		if(me==null){
			try {
				// The parsed user is stored in the shared field user as well, so calling getMe
				// also overwrites DataCreate.user.
				user = new Gson().fromJson(CacheUtils.load(mC, DATA_CACHE_ME), UserBean.class);
				// Only a user whose uid is not the empty string is accepted. A null uid still
				// passes, because "".equals(null) is false.
				if(user!=null&&!"".equals(user.getUid())) {
					me = user;
				}
			}catch(Exception e) {
				me = null;
			}
		}
		

		return me;
	}

	public static void saveHomeData(Context mC,ArrayList<VideoBean> vbs) {
		videos = vbs;
		CacheUtils.save(mC, new Gson().toJson(videos), DATA_CACHE_HOME);
	}
	
	public static ArrayList<VideoBean> getHomeData(Context mC) {
		// The TypeToken keeps the generic element type, so Gson builds VideoBean elements and not
		// maps.
		Type todotype=new TypeToken<ArrayList<VideoBean>>(){}.getType();
		// Reads the file on every call and leaves the videos field unchanged.
		return new Gson().fromJson(CacheUtils.load(mC, DATA_CACHE_HOME), todotype);
	}

	public static void saveUserEquipment(Context mC,UserEquipmentBean u) {
		userEquipmentBean = u;
		CacheUtils.save(mC, new Gson().toJson(userEquipmentBean), DATA_USEREQUIPMENT);
	}


	public static UserEquipmentBean getUserEquipment(Context mC) {
		if(userEquipmentBean==null){
			// There is no exception handling here. If the file yields nothing the field stays null
			// and is loaded again on the next call.
			userEquipmentBean = new Gson().fromJson(CacheUtils.load(mC, DATA_USEREQUIPMENT), UserEquipmentBean.class);
		}
		return userEquipmentBean;
	}

	public static void saveDevice(Context mC,DeviceBean d) {
		device = d;
		CacheUtils.save(mC, new Gson().toJson(device), DATA_DEVICE_HOME);
	}

	public static DeviceBean getDevice(Context mC) {
		if(device==null){
			DeviceBean tmp = new Gson().fromJson(CacheUtils.load(mC, DATA_DEVICE_HOME), DeviceBean.class);
			// When nothing is stored, a default DeviceBean is created and saved at once, so later
			// loads return the same values.
			if(tmp!=null) {
				device = tmp;
			}else {
				device = new DeviceBean();
				saveDevice(mC,device);
			}
		}
		return device;
	}

	public static void saveCoinAvail(Context mC,CoinAvailBean d) {
		curCoinAvailBean = d;
		CacheUtils.save(mC, new Gson().toJson(curCoinAvailBean), DATA_CUPID_COIN);
	}

	public static CoinAvailBean getCoinAvail(Context mC) {
		if(curCoinAvailBean==null){
			curCoinAvailBean = new Gson().fromJson(CacheUtils.load(mC, DATA_CUPID_COIN), CoinAvailBean.class);
		}
		return curCoinAvailBean;
	}
	
	public static void saveSharinfo(Context mC,ShareInfoBean d) {
		shareInfoBeann = d;
		CacheUtils.save(mC, new Gson().toJson(shareInfoBeann), DATA_SHARE_INFO);
			
	}
	
	public static void saveAppconf(Context mC,AppconfBean d) {
		appconf = d;
		CacheUtils.save(mC, new Gson().toJson(appconf), DataCreate.DATA_APP_CONF);
	}

	public static AppconfBean getAppconf(Context mC) {
		if(appconf==null){
			AppconfBean tmp = new Gson().fromJson(CacheUtils.load(mC, DataCreate.DATA_APP_CONF), AppconfBean.class);
			if(tmp!=null) {
				appconf = tmp;
			}else {
				// Same fallback as getDevice: a default config is saved so the next load finds a
				// file.
				appconf = new AppconfBean();
				saveAppconf(mC,appconf);
			}
			
		}
		return appconf;
	}

	public static void saveGiftlist(Context mC,ArrayList<GiftBean> d) {
		// The map is rebuilt from scratch and keyed by gift id; when two gifts share an id, the
		// later one wins. The list itself is what gets written to disk, not the map.
		mGiftList = new HashMap<String, GiftBean>();
        for (int i = 0; i < d.size(); i++) {
            mGiftList.put(d.get(i).getId(),d.get(i));
        }

		CacheUtils.save(mC, new Gson().toJson(d), DataCreate.DATA_GIFT_LIST);
			
	}


	public static GiftBean getGift(Context mC,String gid) {

		if(mGiftList==null){
			// The file holds the list form written by saveGiftlist, so it is parsed as a list and
			// re-indexed by id.
			ArrayList<GiftBean> tmp = (ArrayList<GiftBean>) new Gson().fromJson(CacheUtils.load(mC, DataCreate.DATA_GIFT_LIST), new TypeToken<ArrayList<GiftBean>>(){}.getType());
			if(tmp!=null) {
				mGiftList = new HashMap<String, GiftBean>();
                for (int i = 0; i < tmp.size(); i++) {
                    mGiftList.put(tmp.get(i).getId(), tmp.get(i));
                }
            }else {
				// Saving an empty list sets mGiftList to an empty map and writes "[]", so later
				// lookups neither reload the file nor re-enter this branch.
				saveGiftlist(mC,new ArrayList<GiftBean>());
			}

		}
        // Returns null for an unknown id.
        if(mGiftList!=null&&mGiftList.containsKey(gid)) return mGiftList.get(gid);

		return null;
	}



	public static void clear(Context mC) {
		try {
			// Only the WLY tab's file, its name plus ".json", is emptied here; any exception is
			// swallowed.
			String tab_k = PeopleListFragment.Tab_Name_WLY;
			CacheUtils.save(mC,"",tab_k + ".json");
		} catch (Exception e) {
            
        }
	}
	public static void saveListUser(Context mC,ArrayList<UserBean> lu,String tab_k) {
		try {

			// tab_k is used as the whole file name, with no ".json" appended, so callers pass the
			// exact name they later read.
			CacheUtils.save(mC, new Gson().toJson(lu), tab_k);
		} catch (Exception e) {
            
        }
	}

	public static ArrayList<UserBean> getListuser(Context mC,String tab_k) {
		Type t=new TypeToken<ArrayList<UserBean>>(){}.getType();
		try {
			// An empty or missing file makes Gson return null, so callers can get null as well as
			// the empty list below.
			return new Gson().fromJson(CacheUtils.load(mC, tab_k),t);
		} catch (Exception e) {
            
        }
		return new ArrayList<UserBean>();
	}

	public static ArrayList<HomePeopleBean> getHomeListuser(Context mC, String tab_k) {
		Type t=new TypeToken<ArrayList<HomePeopleBean>>(){}.getType();
		try {
			return new Gson().fromJson(CacheUtils.load(mC, tab_k),t);
		} catch (Exception e) {

		}
		// Returned only when loading or parsing throws.
		return new ArrayList<HomePeopleBean>();
	}
	public static void saveHomeListUser(Context mC,ArrayList<HomePeopleBean> lu,String tab_k) {
		try {

			CacheUtils.save(mC, new Gson().toJson(lu), tab_k);
		} catch (Exception e) {

		}
	}

	public static ArrayList<HomePeopleBean> getHomeRollListuser(Context mC, String tab_k) {
		Type t=new TypeToken<ArrayList<HomeRollBean>>(){}.getType();
		try {
			return new Gson().fromJson(CacheUtils.load(mC, tab_k),t);
		} catch (Exception e) {

		}
		return new ArrayList<HomePeopleBean>();
	}
	public static void saveHomeRollListUser(Context mC,ArrayList<HomePeopleBean> lu,String tab_k) {
		try {

			CacheUtils.save(mC, new Gson().toJson(lu), tab_k);
		} catch (Exception e) {

		}
	}
}
