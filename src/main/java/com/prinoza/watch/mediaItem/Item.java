/*
 * Base type for list entries that are built from JSON and shown in a list or grid.
 * LoadItemListFromJSON asks JSONParser.getJSONFromUrl to load a URL, picks the array of entries in
 * the done callback, and reflectively calls the static LoadItemFromJSON(Object) of the class it
 * was given once per entry before handing the list to the listener. The two-argument
 * LoadItemFromJSON fills public String fields from same-named JSON keys, only title travels
 * through Parcel, and the getters give defaults for subclasses to replace.
 */
package com.prinoza.watch.mediaItem;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.prinoza.watch.utils.JSONParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item implements Parcelable {
	/**
	 * Private, so the reflective field loader never sets it; in this class only the Parcel
	 * constructor assigns it.
	 */
	private String title;

	public Item() {}

	public interface ItemsLoadedListener{
		public void onItemsLoaded(ArrayList<Item> items);
	}
	
	public static void LoadItemListFromJSON(final Context context, final ItemsLoadedListener callback, String JsonURL, final Class<?> intendedClass, final String jsonArrayName){
		JSONParser.getJSONFromUrl(new JSONParser.ParserDoneListener() {

			@Override
			public void onJSONParserDone(Object jObj) {
				ArrayList<Item> items = new ArrayList<Item>();
					
				if (jObj != null){
					try {
						JSONArray itemsJSON;
						
						// An empty name takes the root itself when it is an array; otherwise the
						// root must be an object holding the named array, or the exception is
						// logged and the list stays empty.
						if (jsonArrayName.length() == 0 && jObj.getClass().equals(JSONArray.class))
							itemsJSON = (JSONArray)jObj;
						else
							itemsJSON = ((JSONObject)jObj).getJSONArray(jsonArrayName);
						
						for (int i = 0; i < itemsJSON.length(); i ++) {
							// Each entry is tried on its own, so an entry that throws or yields
							// null is skipped and the rest still load.
							try {
								// getMethod finds the public static declared on intendedClass or,
								// if it declares none, the one inherited from Item, which returns
								// null so every entry is dropped; invoke ignores the receiver for
								// a static method.
								Method method = intendedClass.getMethod("LoadItemFromJSON", Object.class);
								Item item = (Item) method.invoke(intendedClass, itemsJSON.get(i));
								
								if (item != null)
									items.add(item);
							} catch (Exception e) {
							}
						}
					} catch (JSONException e) {
						Log.e("Item", "Item json parser error");
					} catch (ClassCastException e) {
						Log.e("Item", "Item json parser error");
					}
				}
				// Reached on every path, including a null parse result, so the listener always
				// gets a list, possibly empty.
				callback.onItemsLoaded(items);
			}

			@Override
			public Context getContext() {
				return context;
			}
		}, JsonURL);
	}
	
	public static Item LoadItemFromJSON(Object obj){
		return null;
	}
	
	/**
	 * newInstance needs an accessible no-argument constructor, and the class must extend Item for
	 * the final cast. Each qualifying String field uses its own name as the key, so {"rating":"x"}
	 * sets a public field rating to "x"; a missing key, or an obj that is not a JSONObject, leaves
	 * the field at its default.
	 */
	public static Item LoadItemFromJSON(Class<?> intendedClass, Object obj){
		Object item = null;
		Field[] fields = intendedClass.getFields();
		
		try {
			item = intendedClass.newInstance();
		} catch (Exception e) {
			Log.e("Item", "Failed to instantiate " + intendedClass.getSimpleName());
			return null;
		}
		
		for (Field f: fields){

			int mods = f.getModifiers();
			// only plain fields: not static, final, synchronized, volatile, transient, native, interface or abstract
			if (((mods & 0x7f8) == 0) && !f.isSynthetic()) {
				
				Class<?> type = f.getType();
				
				if (type.equals(String.class)) {
					if (item == null)
						try {
							item = intendedClass.newInstance();
						} catch (Exception e) {
							Log.e("Item", "Failed to instantiate " + intendedClass.getSimpleName());
							break;
						}
						
					String key = f.getName();
					String value = null;
					try {
						value = ((JSONObject)obj).getString(key); 
						} catch (Exception e) {}
						
					if (value != null){
						try {
							f.set(item, value);
						} catch (Exception e) {
							Log.e("Item", "Failed to set " + key + " to " + value);
						}
					}
						
					
				}

			}
		}
		return (Item) item;
	}


    //----------------------------------------------------------------------------------------------
	// region Parcelable constructor

    private Item(Parcel in) {
        title = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Must write the same values in the same order that Item(Parcel) reads them.
		out.writeString(title);
	}

	public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
		public Item createFromParcel(Parcel in) {
			return new Item(in);
		}

		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
	
    // endregion Parcelable constructor


    public void onListItemClicked(AdapterView<?> parent, View view, int position, long id, boolean inPaused) {
    	//override in class to process click on grid item
    	
    }

	public String getTitle(){
		return title;
	}
	
	public String getSubtitle(){
		return "";
	}
	
	public String getDescription(){
		return "";
	}
	
	public String getThumbnailImageUri(){
		return null;
	}
	    
}
