package com.cydador.transview.oam.log;

/**
 * StringUtil.java
 * some utilities for string operation 
 *
 */
class StringUtil {

  /**
   * This method tries to change the string beginning to an integer.
   * @param str - string will be used to perform the operation.
   * @return the integer at the beginning of the string.
   */
  public static int getValidInt( String str ) throws NumberFormatException{
    // A single leading sign is accepted, only before the first digit; "+-5" stops at the second
    // sign and throws.
    boolean canbesign=true;
    boolean positive=true;
    int ibegin=0;
    String num="";
    if(str==null){
      throw new NumberFormatException("null can not change to a valid int");
    }
    char[] ch=str.toCharArray();
    while(ibegin < ch.length){
      if(ch[ibegin] >= '0' && ch[ibegin] <= '9'){
        num=num+ch[ibegin];
        canbesign=false;
        ++ibegin;
      }else if((ch[ibegin]=='+' || ch[ibegin]=='-') && canbesign){
        canbesign=false;
        if(ch[ibegin]=='-'){
          positive=false;
        }
        ++ibegin;
      }else{
        break;
      }
    }
    // Reached on "", "-" or "abc": no digits were read before the first other character.
    if(num.equals("")){
      throw new NumberFormatException("String ["+str+"] can not change to a valid int");
    }
    if(positive){
      // Digits are collected without a length limit, so more than ten digits makes parseInt throw
      // NumberFormatException. Example: "-42px" gives 42 here, returned as -42.
      return Integer.parseInt(num);
    }else{
      return 0-Integer.parseInt(num);
    }
  }

  /**
   * This method tries to find the first valid integer position in the string.
   * @param str String string will be used to work with
   * @return position of the last digit of the leading integer, or -1 if there is none.
   */
  public static int getValidIntPos( String str ){
    // Follows the same scan as getValidInt but returns an index. Example: "-42px" gives 2, the
    // index of the last digit; "-x" gives -1.
    boolean canbesign=true;
    int ibegin=0;
    boolean hasdigit=false;
    if(str==null){
      return -1;
    }
    char[] ch=str.toCharArray();
    while(ibegin < ch.length){
      if(ch[ibegin] >= '0' && ch[ibegin] <= '9'){
        canbesign=false;
        hasdigit=true;
        ++ibegin;
      }else if((ch[ibegin]=='+' || ch[ibegin]=='-') && canbesign){
        ++ibegin;
        canbesign=false;
      }else{
        break;
      }
    }
    if(hasdigit){
      return ibegin-1;
    }else{
      return -1;
    }
  }

  /**
   * left trim string
   * @param str original string
   * @return left-trimed string
   */
  public static String ltrim( String str ){
    int ibegin;
    if(str==null){
      return null;
    }
    char[] ch=str.toCharArray();
    for(ibegin=0; ibegin < ch.length; ++ibegin ){
      // Only the space character is stripped; tabs and other whitespace stay.
      if(ch[ibegin] != ' ')
        break;
    }

    // When every character is a space, ibegin equals the length and the result is "".
    return str.substring(ibegin,ch.length);
  }

  /**
   * return delimitor seperated object string representation
   * @param obj1 object 1
   * @param obj2 object 2
   * @param delimitor chat used to seperate
   * @return string object representation
   */
  public static String objectCat( Object obj1,
                                  Object obj2,
                                  char delimitor ){
    StringBuffer res=new StringBuffer();
    if(obj1!=null){
      res.append(obj1.toString());
    }
    // The delimiter appears only when both parts are present. Example: ("a","b",'.') gives "a.b",
    // (null,"b",'.') gives "b".
    if(res.length()!=0&&obj2!=null){
      res.append(delimitor).append(obj2);
    }else if(res.length()==0&&obj2!=null){
      res.append(obj2);
    }
    if(res.length()!=0){
      return res.toString();
    }
    // Null, not "", when both are null or both print as empty.
    return null;
  }
  
  /**
   * return | seperated object string representation
   * @param obj1 object 1
   * @param obj2 object 2
   * @return string object representation
   */
  public static String objectCat( Object obj1,
                                  Object obj2){		  
	  return objectCat(obj1,obj2,'|');
  }
  
  /**
   * return delimitor seperated string array
   * @param str string want to seperate
   * @param delim delimitor used to seperate
   * @return string array with delimitor seperated splits
   */
  public static String[] toArray( String str,char delim ){
	  int ibegin = 0;
	  int count = 0;
	  String[] result = null;
	  
	  if( str==null ){
		  return null;
	  }

	  // The first pass counts delimiters so the array is sized exactly at count+1.
	  while( (ibegin=str.indexOf(delim,ibegin)) != -1 ){
		  ++count;
		  ++ibegin;
	  }

	  result = new String[count+1];
	  
	  int pos = 0;
	  for( int i=1; i<=count; ++i ){
		  ibegin = str.indexOf(delim,pos);
		  result[i-1] = str.substring(pos,ibegin);
		  pos = ++ibegin;
	  }
	  
	  // The last piece is always added, so "a." gives ["a",""], "" gives [""], and a string
	  // without the delimiter gives one element.
	  result[count] = str.substring(pos);
	  
	  return result;
  }
}
