package com.garrodex.AppLot.JsonUtil;

/**
 * A value of one of the types that Json.addMember tells apart by getType(): 1 boolean, 2 byte,
 * 3 short, 4 integer, 5 long, 6 single, 7 double, 8 string.
 */
public interface Variant {
    int getType();

    boolean getBoolean();

    byte getByte();

    short getShort();

    int getInteger();

    long getLong();

    float getSingle();

    double getDouble();

    String getString();
}
