/*
 * Rewrites Arabic and Persian letters into contextual presentation forms and turns ASCII digits
 * into Persian digits. shapeText drives shaping: for each character it asks isJoiningLetter about
 * the character before and isArabicLetter about the one after, then shapeChar picks one of up to
 * four forms. With bidi set the output is built back to front, reversing the whole string.
 * reverseArabicRuns separately reverses a string while keeping runs of non-shaped characters in
 * their original order. All methods are static and share no state.
 */
package meltefen.android.barcodescanner;

/**
 * ArabicShaper converts a string containing Arabic (or Persian) characters to
 * a string of reshaped characters.
 */
public class ArabicShaper {

	/**
	 * Returns the presentation form of a letter.
	 * @param curr the letter to shape
	 * @param prev whether the previous letter joins to this one
	 * @param next whether the next character is an Arabic letter
	 * @param bidi whether the text is reversed; also decides how brackets are mirrored
	 * @return the shaped character
	 */
    private static char shapeChar(char curr, boolean prev, boolean next, boolean bidi){
		
		// Brackets come back unchanged when bidi is set and are swapped with their partner
		// otherwise, so '(' with bidi false gives ')'; any character not listed falls to default
		// and is returned as is.
		switch( curr ){
		case '(': if (bidi) return '('; else return ')';
		case ')': if (bidi) return ')'; else return '(';
		case '>': if (bidi) return '>'; else return '<';
		case '<': if (bidi) return '<'; else return '>';
		// Two-form letters look only at prev: the final form when joined from the right, otherwise
		// the isolated form. They are also absent from isJoiningLetter, so the letter after them
		// always sees prev false.
		case 'آ':
			if (prev)
				return '\uFE82';
			else
				return '\uFE81';
		case 'ا':
			if (prev)
				return '\uFE8E';
			else
				return '\uFE8D';
		case 'ب':
			if (prev && next)
				return '\uFE92';
			else if (prev)
				return '\uFE90';
			else if (next)
				return '\uFE91';
			else
				return '\uFE8F';
			
		case 'پ':
			if (prev && next)
				return '\uFB59';
			else if (prev)
				return '\uFB57';
			else if (next)
				return '\uFB58';
			else
				return '\uFB56';
		case 'ت':
			if (prev && next)
				return '\uFE98';
			else if (prev)
				return '\uFE96';
			else if (next)
				return '\uFE97';
			else
				return '\uFE95';
			
		case 'ث':
			if (prev && next)
				return '\uFE9C';
			else if (prev)
				return '\uFE9A';
			else if (next)
				return '\uFE9B';
			else
				return '\uFE99';
			
		case 'ج':
			if (prev && next)
				return '\uFEA0';
			else if (prev)
				return '\uFE9E';
			else if (next)
				return '\uFE9F';
			else
				return '\uFE9D';
			
		case 'چ':
			if (prev && next)
				return '\uFB7D';
			else if (prev)
				return '\uFB7B';
			else if (next)
				return '\uFB7C';
			else
				return '\uFB7A';
			
		case 'ح':
			if (prev && next)
				return '\uFEA4';
			else if (prev)
				return '\uFEA2';
			else if (next)
				return '\uFEA3';
			else
				return '\uFEA1';
			
		case 'خ':
			if (prev && next)
				return '\uFEA8';
			else if (prev)
				return '\uFEA6';
			else if (next)
				return '\uFEA7';
			else
				return '\uFEA5';
			
		case 'د':
			if( prev )
				return '\uFEAA';
			return '\uFEA9';
		case 'ذ':
			if( prev )
				return '\uFEAC';
			else
				return '\uFEAB';
			
		case 'ر':
			if( prev )
				return '\uFEAE';
			else
				return '\uFEAD';
			
		case 'ز':
			if( prev )
				return '\uFEB0';
			return '\uFEAF';

		case 'ژ':
			if( prev )
				return '\uFB8B';
			else
				return '\uFB8A';
		
		case 'س':
			if (prev && next)
				return '\uFEB4';
			else if (prev)
				return '\uFEB2';
			else if (next)
				return '\uFEB3';
			else
				return '\uFEB1';
		case 'ش':
			if (prev && next)
				return '\uFEB8';
			else if (prev)
				return '\uFEB6';
			else if (next)
				return '\uFEB7';
			else
				return '\uFEB5';
		case 'ص':
			if (prev && next)
				return '\uFEBC';
			else if (prev)
				return '\uFEBA';
			else if (next)
				return '\uFEBB';
			else
				return '\uFEB9';
		case 'ض':
			if (prev && next)
				return '\uFEC0';
			else if (prev)
				return '\uFEBE';
			else if (next)
				return '\uFEBF';
			else
				return '\uFEBD';
		case 'ط':
			if (prev && next)
				return '\uFEC4';
			else if (prev)
				return '\uFEC2';
			else if (next)
				return '\uFEC3';
			else
				return '\uFEC1';
		case 'ظ':
			if (prev && next)
				return '\uFEC8';
			else if (prev)
				return '\uFEC6';
			else if (next)
				return '\uFEC7';
			else
				return '\uFEC5';
		case 'ع':
			if (prev && next)
				return '\uFECC';
			else if (prev)
				return '\uFECA';
			else if (next)
				return '\uFECB';
			else
				return '\uFEC9';
		case 'غ':
			if (prev && next)
				return '\uFED0';
			else if (prev)
				return '\uFECE';
			else if (next)
				return '\uFECF';
			else
				return '\uFECD';
		case 'ف':
			if (prev && next)
				return '\uFED4';
			else if (prev)
				return '\uFED2';
			else if (next)
				return '\uFED3';
			else
				return '\uFED1';
		case 'ق':
			if (prev && next)
				return '\uFED8';
			else if (prev)
				return '\uFED6';
			else if (next)
				return '\uFED7';
			else
				return '\uFED5';
		// Both characters share one case and so produce identical shapes.
		case 'ك':
		case 'ک':
			if (prev && next)
				return '\uFEDC';
			else if (prev)
				return '\uFB8F';
			else if (next)
				return '\uFEDB';
			else
				return '\uFB8E';
		case 'گ':
			if (prev && next)
				return '\uFB95';
			else if (prev)
				return '\uFB93';
			else if (next)
				return '\uFB94';
			else
				return '\uFB92';
		case 'ل':
			if (prev && next)
				return '\uFEE0';
			else if (prev)
				return '\uFEDE';
			else if (next)
				return '\uFEDF';
			else
				return '\uFEDD';
		case 'م':
			if (prev && next)
				return '\uFEE4';
			else if (prev)
				return '\uFEE2';
			else if (next)
				return '\uFEE3';
			else
				return '\uFEE1';
		case 'ن':
			if (prev && next)
				return '\uFEE8';
			else if (prev)
				return '\uFEE6';
			else if (next)
				return '\uFEE7';
			else
				return '\uFEE5';
		case 'ه':
			if (prev && next)
				return '\uFEEC';
			else if (prev)
				return '\uFEEA';
			else if (next)
				return '\uFEEB';
			else
				return '\uFEE9';
			
		case 'و':
			if( prev )
				return '\uFEEE';
			return '\uFEED';
			
		// These three characters share one case, so different inputs yield the same output.
		case 'ی':
		case 'ي':
		case 'ى':
			if (prev && next)
				return '\uFEF4';
			else if (prev)
				return '\uFEF2';
			else if (next)
				return '\uFEF3';
			else
				return '\uFEF1';
			
		default:
			return curr;
		}
	}
    
    /**
     * Accepts 0627–063A, 0640–064A and seven listed extras. It is used only for the following
     * character, so a letter before any of these, joining or not, takes an initial or medial form.
     */
    private static boolean isArabicLetter( char c ){
	  if( (c >='\u0627' && c <= '\u063a') || (c >='\u0640' && c <= '\u064a') )
		return true;
	  if( c=='\u0622' || c=='\u067e' || c=='\u0686' || c=='\u0698' || c=='\u06a9' || c=='\u06af' || c=='\u06cc' )
		return true;
	  
	  return false;
	 }
    
    // letters that connect to the following letter
    private static boolean isJoiningLetter( char c ){
	  // This set is exactly the letters given four forms in shapeChar; two-form letters never
	  // connect to the letter after them.
	  if( c=='\u0628' || 
		  c=='\u067e' ||
		  c=='\u062a' || 
		  c=='\u062b' || 
		  c=='\u062c' || 
		  c=='\u0686' || 
		  c=='\u062d' || 
		  c=='\u062e' || 
		  c=='\u0633' || 
		  c=='\u0634' || 
		  c=='\u0635' || 
		  c=='\u0636' || 
		  c=='\u0637' || 
		  c=='\u0638' || 
		  c=='\u0639' || 
		  c=='\u063a' || 
		  c=='\u0641' || 
		  c=='\u0642' || 
		  c=='\u0643' || 
		  c=='\u06a9' ||
		  c=='\u06af' ||
		  c=='\u0644' || 
		  c=='\u0645' || 
		  c=='\u0646' || 
		  c=='\u0647' || 
		  c=='\u06cc' || 
		  c=='\u0649' ||
		  c=='\u064a' ) 
			return true;
	  
		return false;
	 }
    
	/**
 	 * The function gets a string and adds space before and after.
	 * Then the letters are analyzed to determine if they are in the middle 
	 * of a string or not. By looking at each letter's neighbors, a proper 
	 * shape is chosen for each letter and is appended to a string buffer, 
	 * which is returned as the result of the function.
	 * 
	 * The string buffer is filled from right or left in order to accommodate
	 * the reverse order of the words in the input string.
	 */
	public static String shapeText(String s, boolean bidi) {
		// One output char per input char, so s.length() is the final size. A null s throws
		// NullPointerException here.
		StringBuffer buff = new StringBuffer(s.length());

		// Add a space before and after to seperate adjacent strings
		String padded = " " + s + " ";
		
		char curr;
		boolean prev, next;

		// Starting at 1 and stopping before the last pad visits each character of s once, with i-1
		// and i+1 always in range. An empty s gives "  ", the loop never runs, and "" is returned.
		for( int i = 1; i < padded.length()-1; i++ ){
			curr= padded.charAt(i);
			prev= isJoiningLetter( padded.charAt( i-1 ) );
			next= isArabicLetter( padded.charAt( i+1 ) );
			
			char fixedChar = shapeChar( curr, prev, next, bidi );
			
			// Inserting at 0 reverses everything, so "ab" comes out "ba". The pad spaces never
			// reach buff, so the final trim strips only whitespace that was at the ends of s.
			if( bidi )
				buff.insert( 0 , fixedChar) ;
			else
				buff.append(fixedChar);
		}
		

		// remove the spaces added at the beginning and the end
		return buff.toString().trim();
	}
	
	public static String toPersianDigits( String source ){
		StringBuffer sb = new StringBuffer(source.length());
		for( int i = 0 ; i < source.length(); i++ ){
			// Only chars strictly between 47 and 58 ('0'..'9') change: '0' (48) + 1728 = 1776,
			// U+06F0, and '9' becomes U+06F9.
			sb.append( ( source.charAt( i ) > 47 && source.charAt( i ) < 58)?(char) (source.charAt( i )+1728): source.charAt(i) ); 
		}
		return sb.toString();
	}
	
	// walks the string backwards, keeping runs of shaped letters and separators in reversed order
	// while runs of other characters keep their original order
	public static String reverseArabicRuns( String source ){
		StringBuffer sb = new StringBuffer(source.length());
		char c;
		boolean inShapedRun = true;
		int k = 0;
		for( int i = source.length()-1 ; i >= 0  ; i-- ){
			c = source.charAt(i);
			// FB56–FEF4 spans every form shapeChar returns, so shaped letters, spaces, newlines
			// and the four brackets form the reversed runs. Digits and unshaped letters do not.
			if(( 
				( c >= '\uFB56' && c <= '\uFEF4' )|| 
				c== ' ' || 
				c == '\n' || 
				c == ')'|| 
				c == '('|| 
				c == '>' || 
				c == '<' ) ){
				
				// Entering a run sets k to length - i - 1, the count already written (the end of
				// sb), so these chars are appended in reverse source order.
				if( !inShapedRun ){
					inShapedRun = true;
					k = source.length()-i-1;
				}
				sb.insert( k, c );
				k++;
			}else{
				// Other chars all go in at the same k, each before the one read after it, so their
				// run keeps its order. For example, S1 "12" S2 with shaped S1 and S2 becomes S2
				// "12" S1.
				sb.insert( k , c );
				inShapedRun=false;
			}
		}
				
		return sb.toString();
	}
}
