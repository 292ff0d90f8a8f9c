package com.melviren.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL10 that a GLSurfaceView's GL thread hands to its renderer (a renderer is not
 * rebuilt here). It records each call with its arguments, in order, and hands out fresh texture
 * names 1, 2, 3, ... from glGenTextures; every other call does nothing.
 */
public class RecordingGL implements InvocationHandler {

	/** One GL call: the method's name and its arguments. */
	public static class Call {
		public String mName;
		public Object[] mArgs;

		public Call(String rName, Object[] rArgs) {
			mName = rName;
			mArgs = rArgs == null ? new Object[0] : rArgs;
		}
	}

	public ArrayList<Call> mCalls = new ArrayList<Call>();
	public GL10 mGL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	private int mNextTexture = 1;

	@Override
	public Object invoke(Object rProxy, Method rMethod, Object[] rArgs) {
		if (rMethod.getDeclaringClass() == Object.class) {
			return rMethod.getName().equals("equals") ? rProxy == rArgs[0]
					: rMethod.getName().equals("hashCode") ? System.identityHashCode(rProxy) : "RecordingGL";
		}
		mCalls.add(new Call(rMethod.getName(), rArgs));

		if (rMethod.getName().equals("glGenTextures")) {
			int count = (Integer) rArgs[0];
			for (int i = 0; i < count; i++) {
				((int[]) rArgs[1])[(Integer) rArgs[2] + i] = mNextTexture++;
			}
		}

		Class<?> type = rMethod.getReturnType();
		// Int calls give 0 and boolean calls false here, where GL would report real state.
		return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
	}

	/** Returns the calls of one name, in order. */
	public ArrayList<Call> Get(String rName) {
		ArrayList<Call> calls = new ArrayList<Call>();
		for (Call call : mCalls) {
			if (call.mName.equals(rName)) {
				calls.add(call);
			}
		}
		return calls;
	}
}
