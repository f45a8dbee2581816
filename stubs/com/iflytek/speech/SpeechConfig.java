// Stand-in for the iFlytek speech SDK (a cloud service): only the members this app calls.
package com.iflytek.speech;

public class SpeechConfig {
	public enum RATE {
		rate16k
	}
}
