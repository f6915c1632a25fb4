/* Stand-in for the game's native library megjb (C++ on the cocos2d-x engine), which can't be had
 * here: one message slot between the game and XMHXQ. sendMessage(int) stores a value, getMessage()
 * returns the value stored last (0 before any). */
#include <jni.h>

static jint message;

JNIEXPORT void JNICALL Java_com_pellatro_popstar_XMHXQ_sendMessage(JNIEnv *env, jclass cls, jint msgId)
{
	message = msgId;
}

JNIEXPORT jint JNICALL Java_com_pellatro_popstar_XMHXQ_getMessage(JNIEnv *env, jclass cls)
{
	return message;
}
