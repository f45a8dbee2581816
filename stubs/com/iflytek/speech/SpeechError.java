// Stand-in for the iFlytek speech SDK (a cloud service): the error handed to onEnd; the stand-ins never fail.
package com.iflytek.speech;

public class SpeechError extends Exception {
}
