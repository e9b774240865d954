/*
 * Wraps org.json so callers can read and build JSON while holding every node as a plain Object,
 * and each method casts it back to JSONObject or JSONArray. Parsing starts with newJSONObject,
 * then getObj, getArray, getArrayObj and getArrayInArray walk down the tree, while the string and
 * length helpers read leaves. Building starts with newObje or newArr, fills nodes through the add
 * methods and ends with exportJsonObj or exportJsonArray. Read failures come back as null, an
 * empty string, 0 or false instead of exceptions, and a JSONException during writes is dropped, so
 * to a caller a missing key and a bad one look the same.
 */
package com.garrodex.AppLot.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json {

    /*
    Json - Object

    该类主要用于字符串 Json 的解析获取和 Json 的创建。
    Object 未确定类型
    使用的时候根据实际类型强制转换

    Json for Object
    */

    public static Object getObj(Object obje, String name) {
        // Passing something other than a JSONObject throws ClassCastException here; only a missing
        // key or a non-object value is turned into null.
        JSONObject json = (JSONObject) obje;
        if (json != null) {
            try {
                return json.getJSONObject(name);
            } catch (JSONException ignored) {

            }
        }
        return null;
    }

    /**
     * Malformed text yields null instead of an exception, so callers must null-check before
     * walking the result; the reader methods here also accept that null.
     */
    public static Object newJSONObject(String allcode) {
        try {
            return new JSONObject(allcode);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A missing key and a null node both give an empty string, so an empty result cannot tell an
     * absent key from a real empty value.
     */
    public static String getString(Object obje, String name) {
        JSONObject json = (JSONObject) obje;
        if (json == null) {
            return "";
        } else {
            try {
                return json.getString(name);
            } catch (JSONException e) {
                return "";
            }
        }
    }

    public static int getObjLength(Object obje) {
        JSONObject json = (JSONObject) obje;
        if (json == null) {
            return 0;
        } else {
            return json.length();
        }
    }

    public static boolean objIsExist(Object obje, String key) {
        JSONObject json = (JSONObject) obje;
        if (json == null) {
            return false;
        } else {
            return json.has(key);
        }
    }

    public static Object getArray(Object obje, String name) {
        JSONObject json = (JSONObject) obje;
        if (json != null) {
            try {
                return json.getJSONArray(name);
            } catch (JSONException ignored) {

            }
        }
        return null;
    }

    /**
     * Works like getObjLength but for a JSONArray; passing a JSONObject here fails the cast.
     */
    public static int getArrayLength(Object obje) {
        JSONArray json = (JSONArray) obje;
        if (json == null) {
            return 0;
        } else {
            return json.length();
        }
    }

    /**
     * An index outside 0..length-1 makes org.json throw JSONException, and the caller gets an
     * empty string.
     */
    public static String getArrayString(Object obje, int index) {
        JSONArray json = (JSONArray) obje;
        if (json == null) {
            return "";
        } else {
            try {
                return json.getString(index);
            } catch (JSONException e) {
                return "";
            }
        }
    }

    /**
     * Returns null both for a bad index and when the element at that index is not an object.
     */
    public static Object getArrayObj(Object obje, int index) {
        JSONArray json = (JSONArray) obje;
        if (json != null) {
            try {
                return json.getJSONObject(index);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public static Object getArrayInArray(Object array, int index) {
        JSONArray json = (JSONArray) array;
        if (json != null) {
            try {
                return json.getJSONArray(index);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    // 需要先弄清楚 JSON 结构来决定是 JSONObject 还是 JSONArray，定义一个 Object 变量保存对 Json 的引用。

    public static Object newObje() {
        return new JSONObject();
    }

    public static Object newArr() {
        return new JSONArray();
    }

    // 构造 Json 中有Json对象、Json数组、普通成员 3 种类型，要按照 JSON 结果先分类再使用。
    // JSONObject 也需要 Object 来保存 JSON 实际结构

    public static void addObj(Object json, String name, Object value) {
        // The value is cast to JSONObject before put, so passing a JSONArray here throws
        // ClassCastException; addArr is the array counterpart. A JSONException from put is dropped
        // and the key is not added.
        try {
            ((JSONObject) json).put(name, (JSONObject) value);
        } catch (JSONException ignored) {

        }
    }

    public static void addArr(Object json, String name, Object value) {
        try {
            ((JSONObject) json).put(name, (JSONArray) value);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Writes one scalar under name and picks the getter by the Variant type code: 8 getString, 2
     * getByte, 4 getInteger, 3 getShort, 5 getLong, 6 getSingle, 7 getDouble, 1 getBoolean. Any
     * other code matches no branch and nothing is written. value must be non-null, because only
     * JSONException is caught.
     */
    public static void addMember(Object json, String name, Variant value) {
        try {
            JSONObject jsonObject = (JSONObject) json;
            // The labeled block lets each matching branch break out after a single put, so one
            // call writes at most one value.
            letter:
            {

                if (value.getType() == 8) {
                    jsonObject.put(name, value.getString());
                    break letter;
                }

                if (value.getType() == 2) {
                    jsonObject.put(name, value.getByte());
                    break letter;
                }

                if (value.getType() == 4) {
                    jsonObject.put(name, value.getInteger());
                    break letter;
                }

                if (value.getType() == 3) {
                    jsonObject.put(name, value.getShort());
                    break letter;
                }

                if (value.getType() == 5) {
                    jsonObject.put(name, value.getLong());
                    break letter;
                }

                if (value.getType() == 6) {
                    jsonObject.put(name, value.getSingle());
                    break letter;
                }

                if (value.getType() == 7) {
                    jsonObject.put(name, value.getDouble());
                    break letter;
                }

                if (value.getType() == 1) {
                    jsonObject.put(name, value.getBoolean());
                }
            }

        } catch (JSONException ignored) {

        }
    }

    /**
     * JSONArray.put of an object declares no JSONException, so no try block is needed here; the
     * value is appended at the end.
     */
    public static void addArrInObj(Object json, Object value) {
        ((JSONArray) json).put((JSONObject) value);
    }

    public static void addArrInArr(Object json, Object value) {
        ((JSONArray) json).put((JSONArray) value);
    }

    /**
     * Array form of addMember, with the same type codes and getters, but each value is appended
     * instead of stored under a key, so two calls add two elements.
     */
    public static void addArrInMember(Object json, Variant value) {

        try {
            JSONArray jsonArray = (JSONArray) json;
            letter:
            {

                if (value.getType() == 8) {
                    jsonArray.put(value.getString());
                    break letter;
                }

                if (value.getType() == 2) {
                    jsonArray.put(value.getByte());
                    break letter;
                }

                if (value.getType() == 4) {
                    jsonArray.put(value.getInteger());
                    break letter;
                }

                if (value.getType() == 3) {
                    jsonArray.put(value.getShort());
                    break letter;
                }

                if (value.getType() == 5) {
                    jsonArray.put(value.getLong());
                    break letter;
                }

                if (value.getType() == 6) {
                    jsonArray.put(value.getSingle());
                    break letter;
                }

                if (value.getType() == 7) {
                    jsonArray.put(value.getDouble());
                    break letter;
                }

                if (value.getType() == 1) {
                    jsonArray.put(value.getBoolean());
                }
            }

        } catch (JSONException ignored) {

        }
    }

    // 导出生成的 Json

    public static String exportJsonObj(Object json) {
        // Null gives an empty string; otherwise toString produces compact JSON text with no
        // indentation.
        JSONObject jsonObject = (JSONObject) json;
        if (jsonObject == null) {
            return "";
        } else {
            return jsonObject.toString();
        }
    }

    public static String exportJsonArray(Object json) {
        JSONArray jsonArray = (JSONArray) json;
        if (jsonArray == null) {
            return "";
        } else {
            return jsonArray.toString();
        }
    }
}
