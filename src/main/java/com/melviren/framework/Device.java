package com.melviren.framework;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// GLSurface.Renderer interface functions state
// rendering is processed in this class
public class Device implements GLSurfaceView.Renderer {
	
	// static values
	public static final int SCREEN_SIZEX = 480;
	public static final int SCREEN_SIZEY = 800;
	
	/**
	 * Capacity in floats or shorts. Each quad uses 12 vertex floats, 6 indices, 16 color floats
	 * and 8 UV floats, so 12000 vertex floats hold 1000 quads.
	 */
	public static int MAX_VERTEXBUFFER = 6000 * 2;
	public static int MAX_INDEXBUFFER = 1500 * 4;
	public static int MAX_UVBUFFER = 2000 * 4;
	public static int MAX_COLORBUFFER = 4000 * 4;
	
	// use this value if the screen res is different when retrieved from the first loop
	public static int SCREEN_NEWSIZEX = SCREEN_SIZEX;
	public static int SCREEN_NEWSIZEY = SCREEN_SIZEY;
	
	/////
	
	// private values used for resolution
	private float mResolutionMultiplierX;
	private float mResolutionMultiplierY;
	// if needed to revert from hiogher resolution to original resolution, if lower resolution to higher resolution use the multipliers above
	private float mResolutionReverterX; 
	private float mResolutionReverterY;
	
	private boolean mInitialize;
	
	
	
	// camera
	public static float mCameraX = 0.0f;
	public static float mCameraY = 0.0f;
	
	// private context value
	private Context mContext;
	public GL10 mGL;
	private ShortBuffer mIndexBuffer;
	private FloatBuffer mVertexBuffer;
	private FloatBuffer mColorBuffer;
	private FloatBuffer mUVBuffer;
	private float[] mVertices;
	private short[] mIndices;
	private float[] mColors;
	private float[] mUVs;
	
	/**
	 * Counts are shorts, so totals above 32767 would wrap around to negative values.
	 */
	private short mTotalVertices;
	private short mTotalIndices;
	private short mTotalColors;
	private short mTotalUVs;
	
	// array list that holds different batches
	private ArrayList<TextureBatch> mTextureBatchList;
	
	
	// private values to handle textures
	private TextureBatch mTextureBatchTemp; // need this to keep track of values and increase them
	
	// delta accumulation value, used for the fps counter
	private float mDeltaAccu;
	private int mFps;
	
	public Device(Context rContext, Canvas rCanvas) {
		Application.CreateInstance(rContext, this, rCanvas);
		
		mInitialize = true;
		
		mTotalVertices = 0;
		mTotalColors = 0;
		mTotalIndices = 0;
		mTotalUVs = 0;
		
		mContext = rContext;
		mIndices = new short[MAX_INDEXBUFFER];
		mVertices = new float[MAX_VERTEXBUFFER];
		mColors = new float[MAX_COLORBUFFER];
		mUVs = new float[MAX_UVBUFFER];
		mTextureBatchList = new ArrayList<TextureBatch>();
		mTextureBatchTemp = new TextureBatch();
		
		mDeltaAccu = 0.0f;
		mFps = 0;
	}
	
	public void CleanInputs() {
		Application.GetInstance().mGame.mEvents.clear();
	}
	
	private void ProcessEvents(float rDelta) {
		ArrayList<ActionEvent> rEventList = Application.GetInstance().mGame.mEvents;
		Game rGame = Application.GetInstance().mGame;
		
		for (int i = 0; i < rEventList.size(); i++) {
			
			// This check never stops anything, since the loop only runs while the size is above
			// zero.
			if(rEventList.size() <= 0) {
				continue;
			}
			
			
			if(rEventList.get(i).mTilt == false) {
				float x = rEventList.get(i).mX;
				float y = rEventList.get(i).mY;
				// Turns screen pixels back into 480x800 units; on a 960-wide surface x 960 becomes
				// 480.
				int nX = (int) RevertDataFromResolutionX(x);
				int nY = (int) RevertDataFromResolutionY(y);
				int rId = rEventList.get(i).mId;
				
				if(rEventList.get(i).mAction == MotionEvent.ACTION_DOWN || rEventList.get(i).mAction == MotionEvent.ACTION_POINTER_DOWN) {
					rGame.TapDown(nX, nY, rDelta, rId);
				} else if(rEventList.get(i).mAction == MotionEvent.ACTION_MOVE) {
					rGame.TapMove(nX, nY, rDelta, rId);
				} else if(rEventList.get(i).mAction == MotionEvent.ACTION_UP || rEventList.get(i).mAction == MotionEvent.ACTION_POINTER_UP) {
					rGame.TapUp(nX, nY, rDelta, rId);
				}
			} else {
				rGame.Tilt(rEventList.get(i).mSide, rDelta);
			}
			
		}
		// Clearing here means only the first of the five update passes in a frame gets the events.
		rEventList.clear();
	}
	
	
	
	// GLSurfaceView.Renderer implementation
	@Override
	public void onDrawFrame(GL10 gl) {
		
		mGL = gl;
		
		// The game loads on the first frame, when a GL context exists.
		if(this.mInitialize) {
			this.mInitialize = false;
			Application.GetInstance().mGame.Load(gl);
		}
		
		long rCurrentTime = System.currentTimeMillis();
		Application.GetInstance().mTimer.SetFrameTime(rCurrentTime);
		// The timer delta is scaled by 0.2 because the update runs five times each frame. If the
		// delta is in seconds, the five steps add up to the whole frame.
		float fDelta = Application.GetInstance().mTimer.GetDeltaTime() * 0.2f;
		
		// calculate fps
		mFps++;
		// Multiplying by 5 undoes the 0.2 scale, so the FPS line is logged about once every whole
		// delta unit.
		mDeltaAccu += 5.0f * fDelta;
		
		if(mDeltaAccu >= 1.0f) {
			Log.d("FPS", Integer.toString(mFps));
			// if more than one second from last calculation, substract, change fps
			mDeltaAccu -= 1.0f;
			mFps = 0;
		}

		// ProcessEvents, LoadOnUpdate and Update run five times with the same fDelta, before
		// drawing.
		for(int i = 0; i < 5; i++) {
			ProcessEvents(fDelta);
			Application.GetInstance().mGame.LoadOnUpdate(fDelta, gl);
			Application.GetInstance().mGame.Update(fDelta);
		}

		// Draw Here
		Application.GetInstance().mGame.Render(this);
		
		// Render To Screen
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		
		// Build the Buffers for use
		FinalizeBuffers();

		// Enable vertex array for pixel positioning
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Enable color array for pixel coloring
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		

		// Declare data for use
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		// The UV pointer is set now, but UVs are only used for batches whose texture array is
		// turned on below.
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mUVBuffer);
		
		// go through texture batch list
		for(int i = 0; i < mTextureBatchList.size(); i++) {
			// mGLTexture -1 marks a batch drawn with vertex colors only.
			if(mTextureBatchList.get(i).mGLTexture != -1) {
				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				
				// determine which texture to bind
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureBatchList.get(i).mGLTexture);
				
				// declare it's own batch data
				ByteBuffer ibb = ByteBuffer.allocateDirect(mTextureBatchList.get(i).mNumIndices * 2);
				ibb.order(ByteOrder.nativeOrder());
				mIndexBuffer = ibb.asShortBuffer();
				mIndexBuffer.put(mIndices, mTextureBatchList.get(i).mIndexOffset, mTextureBatchList.get(i).mNumIndices);
				mIndexBuffer.position(0);
				
				// Draw with Textures
				gl.glDrawElements(GL10.GL_TRIANGLES, mTextureBatchList.get(i).mNumIndices, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				
				// disable texture
				gl.glDisable(GL10.GL_TEXTURE_2D);
				
				gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				
			} else {
				// declare it's own batch data
				ByteBuffer ibb = ByteBuffer.allocateDirect(mTextureBatchList.get(i).mNumIndices * 2);
				ibb.order(ByteOrder.nativeOrder());
				mIndexBuffer = ibb.asShortBuffer();
				mIndexBuffer.put(mIndices, mTextureBatchList.get(i).mIndexOffset, mTextureBatchList.get(i).mNumIndices);
				mIndexBuffer.position(0);
				
				// Draw without Textures
				gl.glDrawElements(GL10.GL_TRIANGLES, mTextureBatchList.get(i).mNumIndices, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			}
		}
		
		// disable states
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

		// Clears all data after drawing, so the game must submit every quad again each frame.
		CleanData();
	}
	
	private void CleanData() {
		mTotalIndices = 0;
		mTotalVertices = 0;
		mTotalColors = 0;
		mTotalUVs = 0;
		
		// The arrays are zeroed over their full size each frame, not only over the used part.
		for(int i = 0; i < MAX_VERTEXBUFFER; i++) {
			mVertices[i] = 0.0f;
		}
		
		for(int i = 0; i < MAX_INDEXBUFFER; i++) {
			mIndices[i] = 0;
		}
		
		for(int i = 0; i < MAX_COLORBUFFER; i++) {
			mColors[i] = 0.0f;
		}
		
		for(int i = 0; i < MAX_UVBUFFER; i++) {
			mUVs[i] = 0.0f;
		}
		
		mTextureBatchList.clear();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		// keep reference of the new view size
		SCREEN_NEWSIZEX = width;
		SCREEN_NEWSIZEY = height;
		
		// calculate the scale difference to make the code able to be used on higher res
		float rOldX = Device.SCREEN_SIZEX;
		float rOldY = Device.SCREEN_SIZEY;
		float rNewX = Device.SCREEN_NEWSIZEX;
		float rNewY = Device.SCREEN_NEWSIZEY;
		// On a 720x1280 surface both scales are 1.5, so a layout x of 100 draws at pixel 150 and a
		// touch at pixel 150 maps back to 100.
		mResolutionMultiplierX = rNewX / rOldX;
		mResolutionMultiplierY = rNewY / rOldY;
		
		// save the multiplier to be used later to convert the touches to original touches, etc.
		mResolutionReverterX = 1.0f / mResolutionMultiplierX;
		mResolutionReverterY = 1.0f / mResolutionMultiplierY;
		
		// Set View Port
		gl.glViewport(0, 0, width, height);
	
		// Set Projection Matrix
		gl.glMatrixMode(GL10.GL_PROJECTION);
		
		// Reset Projection
		gl.glLoadIdentity();
		
		// orthographic projection with the origin at the top left
        GLU.gluOrtho2D(gl, 0, width, height, 0);
        
        // camera Setup
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, 0, 0, 1, 0, 0, 0, 0, 1, 0);
        gl.glDisable(GL10.GL_LIGHTING); // lighting is not needed
        
        // blending is not enabled by default, need to do it
	     // alpha stays the same src alpha, dest becomes 1 - src alpha
	    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    
	    // finally enable the blending on the device's gl pipeline
	    gl.glEnable(GL10.GL_BLEND);

	    
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
        // set clear color to black
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
	}
	
	
	// custom functions
	
	public float ConvertDataFromResolutionX(float rValue) {
		return mResolutionMultiplierX * rValue;
	}
	
	public float ConvertDataFromResolutionY(float rValue) {
		return mResolutionMultiplierY * rValue;
	}
	
	public float RevertDataFromResolutionX(float rValue) {
		return mResolutionReverterX * rValue;
	}
	
	public float RevertDataFromResolutionY(float rValue) {
		return mResolutionReverterY * rValue;
	}
	
	// VERTICES
	public void SubmitData(Vertex[] rVertexList, short[] rIndexList) {
		
		for(int i = 0; i < 4; i++) { // four corners of a quad
			float x = ConvertDataFromResolutionX(rVertexList[i].mX);
			float y = ConvertDataFromResolutionY(rVertexList[i].mY);
			
			// stored as x, y, z per vertex
			mVertices[mTotalVertices + (i * 3) + 0] = x;
			mVertices[mTotalVertices + (i * 3) + 1] = y;
			mVertices[mTotalVertices + (i * 3) + 2] = rVertexList[i].mZ;
		}

		// do indices, saved in a different array => shorts
		for(int i = 0; i < 6; i++) { // two triangles per quad
			// mTotalVertices counts floats, so dividing by 3 gives the vertex number; for the
			// third quad (24 floats) index 0 becomes 8.
			mIndices[mTotalIndices + i] = (short) (rIndexList[i] + mTotalVertices / 3); // plus vertices because of the position increased by vertices
		}
		
		//Update offset values
		mTotalVertices += 12; // four vertices * 3 = 12 floats ( xyz )
		mTotalIndices += 6;
	}
	
	/**
	 * Gives all four corners of the quad the same color; call once per quad so colors stay in step
	 * with the vertices.
	 */
	public void SubmitColorData(float rRed, float rGreen, float rBlue, float rAlpha) {
		
		// calculate full color, floats
		// rgba
		// for passing array of floats [r,g,b,a,r,g,b,a,r,g,b,a]
		// 1 float -> float, 4 float -> float array, 4 colors of that float array -> float array with a lenght of 16
		
		for(int i = 0; i < 4; i++) {
			mColors[mTotalColors + (i*4) + 0] = rRed;
			mColors[mTotalColors + (i*4) + 1] = rGreen;
			mColors[mTotalColors + (i*4) + 2] = rBlue;
			mColors[mTotalColors + (i*4) + 3] = rAlpha;
		}
		
		mTotalColors += 16;
	}
	
	/**
	 * Call once per quad after SubmitData. Quads with the same texture as the previous one extend
	 * that batch; a new texture starts a new batch at the current index offset.
	 */
	public void SubmitUVData(UV[] rUVList, int rGLTexture) { // accept an array of uvcoords to pass to this list
		
		// four coordinates ( u and v )
		
		for(int i = 0; i < 4; i++) {
			mUVs[mTotalUVs + (i * 2) + 0] = rUVList[i].mU;
			mUVs[mTotalUVs + (i * 2) + 1] = rUVList[i].mV;
		}
		
		mTotalUVs += 8;
		
		if(mTextureBatchList.size() == 0) {
			
			// create a new one
			// add the new one to a list
			// set the new one's values
			// set offsets
			TextureBatch rBatch = new TextureBatch();
			rBatch.mGLTexture = rGLTexture;
			rBatch.mNumIndices = 6;
			mTextureBatchList.add(rBatch);
			// The first quad is now in the list, so the next quad's data starts after 8 UV floats,
			// 16 color floats, 12 vertex floats and 6 indices.
			mTextureBatchTemp.mUVOffset = 8; // 4 uv pairs
			mTextureBatchTemp.mColorOffset = 16;
			mTextureBatchTemp.mVertexOffset = 12;
			mTextureBatchTemp.mIndexOffset = 6;
		}
		else if(mTextureBatchList.get(mTextureBatchList.size()-1).mGLTexture != rGLTexture) {
			
			// create a new one
			// add to the list
			// set values of latest one
			// set offset
			TextureBatch rBatch = new TextureBatch();
			rBatch.mGLTexture = rGLTexture;
			rBatch.mNumIndices = 6;
			rBatch.mUVOffset = mTextureBatchTemp.mUVOffset;
			rBatch.mColorOffset = mTextureBatchTemp.mColorOffset;
			rBatch.mVertexOffset = mTextureBatchTemp.mVertexOffset;
			rBatch.mIndexOffset = mTextureBatchTemp.mIndexOffset;
			mTextureBatchList.add(rBatch);
			mTextureBatchTemp.mUVOffset += 8;
			mTextureBatchTemp.mColorOffset += 16;
			mTextureBatchTemp.mVertexOffset += 12;
			mTextureBatchTemp.mIndexOffset += 6;
		}
		else {
			TextureBatch rBatch = mTextureBatchList.get(mTextureBatchList.size() - 1);
			rBatch.mNumIndices += 6;
			
			mTextureBatchTemp.mUVOffset += 8;
			mTextureBatchTemp.mColorOffset += 16;
			mTextureBatchTemp.mVertexOffset += 12;
			mTextureBatchTemp.mIndexOffset += 6;
		}
		

	}
	
	/**
	 * Only the used part of each array is copied. Going past capacity is only logged here; the
	 * arrays would already have thrown out of bounds while data was submitted.
	 */
	private void FinalizeBuffers() {

		// make sure the arrays have been allocated
		if(mVertices.length > 0 && mIndices.length > 0) {

			// Handle Buffer Overflows
			if(this.mTotalVertices >= MAX_VERTEXBUFFER) {
				Log.d("VERTEX_BUFFER", "OUT OF SPACE");
			}
			
			if(mTotalColors >= MAX_COLORBUFFER) {
				Log.d("COLOR_BUFFER", "OUT OF SPACE");
			}
			
			if(mTotalUVs >= MAX_UVBUFFER) {
				Log.d("UV_BUFFER", "OUT OF SPACE");
			}
			
			// allocate buffer for vertices
			ByteBuffer vbb = ByteBuffer.allocateDirect(mTotalVertices * 4); // 4 bytes per float
			vbb.order(ByteOrder.nativeOrder());
			mVertexBuffer = vbb.asFloatBuffer();
			mVertexBuffer.put(mVertices, 0, mTotalVertices);
			mVertexBuffer.position(0); // rewind the buffer before handing it to gl
	
			// allocate buffer for colors
			ByteBuffer cbb = ByteBuffer.allocateDirect(mTotalColors * 4);
			cbb.order(ByteOrder.nativeOrder());
			mColorBuffer = cbb.asFloatBuffer();
			mColorBuffer.put(mColors, 0, mTotalColors);
			mColorBuffer.position(0);
	
			// allocate buffer for textures
			ByteBuffer tbb = ByteBuffer.allocateDirect(mTotalUVs * 4);
			tbb.order(ByteOrder.nativeOrder());
			mUVBuffer = tbb.asFloatBuffer();
			mUVBuffer.put(mUVs, 0, mTotalUVs);
			mUVBuffer.position(0);
		}
	}
}
