/*
 * Checks that toArray splits at each delimiter, keeps an empty trailing part and returns null for
 * null. It also checks that objectCat puts the delimiter only between two non-null parts, returns
 * null for two nulls and uses '|' by default.
 */
package com.cydador.transview.oam.log;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilTest {

  @Test
  public void toArraySplitsOnEveryDelimiter(){
    assertArrayEquals(new String[]{"a","b","c"},StringUtil.toArray("a.b.c",'.'));
    assertArrayEquals(new String[]{"a",""},StringUtil.toArray("a.",'.'));
    assertArrayEquals(new String[]{"abc"},StringUtil.toArray("abc",'.'));
    assertNull(StringUtil.toArray(null,'.'));
  }

  @Test
  public void objectCatPutsDelimiterOnlyBetweenTwoParts(){
    assertEquals("a.b",StringUtil.objectCat("a","b",'.'));
    assertEquals("b",StringUtil.objectCat(null,"b",'.'));
    assertEquals("a",StringUtil.objectCat("a",null,'.'));
    assertNull(StringUtil.objectCat(null,null,'.'));
    assertEquals("a|b",StringUtil.objectCat("a","b"));
  }
}
