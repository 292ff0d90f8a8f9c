package com.melviren.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Library
 * 
 * */
public class Library {

	// ATTRIBUTES //
	private Application mApplication;
	/**
	 * Each loaded file appears here once, keyed by mName; IsAlreadyLoaded enforces that.
	 */
	private ArrayList<MGFSFile> mMGFSList;
	
	// CONSTRUCTORS //
	public Library(Application rApplication) {
		
		mApplication = rApplication;		
		mMGFSList = new ArrayList<MGFSFile>();
	}
	
	// METHODS //
	/** GetInt
	 * Converts a byte array to an int and returns it.
	 * 
	 * @param {byte[]} rBytes Input byte array
	 * @return {int} Integer value
	 * */
	public int GetInt(byte[] rBytes){
		// This is the same little-endian decode as File.GetInt.
		return (rBytes[3] & 0xff) << 24 | (rBytes[2] & 0xff) << 16 | (rBytes[1] & 0xff) << 8 | (rBytes[0] & 0xff) << 0;
	}
	
	/**
	 * This is a linear name match over the loaded files.
	 */
	public boolean IsAlreadyLoaded(String rSpriteName) {
		
		boolean found = false;
		
		for(int i = 0; i < mMGFSList.size(); ++i) {
			if(mMGFSList.get(i).mName.equals(rSpriteName)) {
				found = true;
				break;
			}
		}
		
		return found;
	}
	
	/** LoadMGFS
	 * Loads the specified MGFS file
	 * 
	 * @param rResource (raw resource ID of the MGFS file)
	 */
	public void LoadMGFS(int rResource, GL10 gl) {
		
		DataInputStream ds = null;
		
		try {
			// Create the MGFSFile
			MGFSFile mgfs = new MGFSFile();
			
			// Instantiate the IO
			ds = new DataInputStream(mApplication.mContext.getResources().openRawResource(rResource));
			
			// Local Variables
			int num;
			byte[] b_sprite_name;
			String sprite_name;
			
			// Read the name of the MGFS file
			num = ds.read();
			// The file's name length is a single unsigned byte, so names are at most 255 bytes. A
			// read of -1 at end of stream makes this array allocation throw.
			b_sprite_name = new byte[num];
			ds.readFully(b_sprite_name);
			// When the name is already loaded, nothing else is read.
			sprite_name = new String(b_sprite_name);
			
			// Check if it's already been loaded
			if(!IsAlreadyLoaded(sprite_name)) {
				// Set the data
				mgfs.mName = sprite_name;
							
				// Read the amount of sprites contained in the file
				byte[] b_num_frames = new byte[4];
				ds.readFully(b_num_frames);			
				// The frame count is four bytes, little-endian.
				int num_frames = GetInt(b_num_frames);
				
				for(int i = 0; i < num_frames; ++i) {
					// Create a new frame
					Frame frame = new Frame();
										
					// Get the name of the frame
					num = ds.read();
					// Each frame's layout is a one-byte name length, the name, then x, y, width
					// and height as little-endian ints.
					byte[] b_frame_name = new byte[num];
					ds.readFully(b_frame_name);
					String frame_name = new String(b_frame_name);
					
					// Assign the frame's name
					frame.mName = frame_name;
					
					// Read the frame
					byte[] b_dummy = new byte[4];
					
					// Obtain the x-coordinate
					ds.readFully(b_dummy);
					int x = GetInt(b_dummy);
					
					// Obtain the y-coordinate
					ds.readFully(b_dummy);
					int y = GetInt(b_dummy);
					
					// Obtain the width
					ds.readFully(b_dummy);
					int w = GetInt(b_dummy);
					
					// Obtain the height
					ds.readFully(b_dummy);
					int h = GetInt(b_dummy);
					
					// Assign the data to the frame
					frame.mX = x;
					frame.mY = y;
					frame.mWidth = w;
					frame.mHeight = h;					
											
					// Add the frame to the MGFSFile frame list
					mgfs.mFrameList.add(frame);
				}
				
				// Read the amount of bytes for the bitmap
				byte[] b_dummy = new byte[4];
				ds.readFully(b_dummy);
				// The image byte count is followed by the encoded image data.
				int bitmap_bytes = GetInt(b_dummy);
				
				// Create the bitmap
				mgfs.mBitmap = new byte[bitmap_bytes];
				ds.readFully(mgfs.mBitmap);
				
				// Convert the bitmap to an OpenGL texture and add it to the list of MGFS files
				int[] tex_array = new int[1];
				// This returns null for undecodable data; the next line then throws, which is
				// caught below and nothing is added.
				Bitmap bitmap = BitmapFactory.decodeByteArray(mgfs.mBitmap, 0, bitmap_bytes);
				mgfs.mTexture.mWidth = bitmap.getWidth();
				mgfs.mTexture.mHeight = bitmap.getHeight();
				gl.glGenTextures(1, tex_array, 0);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, tex_array[0]);
				// Minification uses nearest filtering and magnification uses linear filtering.
				// Clamping keeps edges of neighbouring frames in the sheet from bleeding in.
				gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
				gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
				gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
				// The texture is uploaded while it is bound, so this must stay after
				// glBindTexture.
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				mgfs.mTexture.mGLTexture = tex_array[0];
				
				// Add this MGFS file to the list of loaded ones
				mMGFSList.add(mgfs);
				
				// Recycle the newly created bitmap
				bitmap.recycle();
			}			
		}
		catch(Exception e) {
			// An exception here leaves the file unregistered.
			Log.d("Library MGFS Loading", "Failed");
			e.printStackTrace();
		}
		finally {
			// Close the streams and operators.
			File.CloseFile(ds);
		}
	}
	
	/** GetImage
	 * Returns the OpenGL texture of the specified sprite
	 * 
	 * @param rSpriteName (Name of the MGFS file)
	 * @return (OpenGL texture name, or -1 if not loaded)
	 */
	public int GetImage(String rSpriteName) {
				
		for(int i = 0; i < mMGFSList.size(); ++i) {
			if(mMGFSList.get(i).mName.equals(rSpriteName)) {
				return mMGFSList.get(i).mTexture.mGLTexture;				
			}			
		}
		
		// -1 means the sprite is not loaded.
		return -1;
	}
	
	/** GetRect
	 * Returns a rectangle of the specified dimensions
	 * 
	 * @param rSpriteName (Name of the MGFS file)
	 * @param rFrameName (Name of the frame inside the MGFS file)
	 * @return (Rectangle object)
	 */
	public Rect GetRect(String rSpriteName, String rFrameName) {		
		for(int i = 0; i < mMGFSList.size(); ++i) {
			for(int j = 0; j < mMGFSList.get(i).mFrameList.size(); ++j) {
				if((mMGFSList.get(i).mName.equals(rSpriteName)) && (mMGFSList.get(i).mFrameList.get(j).mName.equals(rFrameName))) {
					// The rectangle is built from the frame's x, y and size: x 10, y 20, width 30,
					// height 40 gives Rect(10, 20, 40, 60).
					return new Rect(mMGFSList.get(i).mFrameList.get(j).mX, mMGFSList.get(i).mFrameList.get(j).mY, mMGFSList.get(i).mFrameList.get(j).mX + mMGFSList.get(i).mFrameList.get(j).mWidth, mMGFSList.get(i).mFrameList.get(j).mY + mMGFSList.get(i).mFrameList.get(j).mHeight);
				}
			}			
		}
		
		return null;
	}
	
	public void RemoveResource(String rSpriteName, GL10 gl) {
			
		for(int i = 0; i < mMGFSList.size(); ++i) {
			if((mMGFSList.get(i).mName.equals(rSpriteName))) {				
				// This is a direct buffer holding one int in native order, as glDeleteTextures
				// expects.
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1*4);
				byteBuffer.order(ByteOrder.nativeOrder());
				IntBuffer mTextureNameWorkspace = byteBuffer.asIntBuffer();
				
				mTextureNameWorkspace.put(mMGFSList.get(i).mTexture.mGLTexture);
				mTextureNameWorkspace.position(0);
				gl.glDeleteTextures(1, mTextureNameWorkspace);
				
				mMGFSList.get(i).mBitmap = null;
				// Removal happens just before break, so skipping an index is harmless.
				mMGFSList.remove(i);
				break;
			}
		}
				
		System.gc();
	}
	
	public Bitmap GenerateBitmap(String rSpriteName, String rFrameName){
		
		for(int i = 0; i < mMGFSList.size(); ++i) {
			for(int j = 0; j < mMGFSList.get(i).mFrameList.size(); ++j) {
				if((mMGFSList.get(i).mName.equals(rSpriteName)) && (mMGFSList.get(i).mFrameList.get(j).mName.equals(rFrameName))) {
										
					// Retrieve the rectangle area
					Rect rect = GetRect(rSpriteName, rFrameName);
					
					// Create the bitmap variable
					Bitmap bmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
					android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
					Paint paint = new Paint();
							
					// Set up the image
					Bitmap bitmap = BitmapFactory.decodeByteArray(mMGFSList.get(i).mBitmap, 0, mMGFSList.get(i).mBitmap.length);
					
					// Draw the frame's area of the bitmap
					canvas.drawBitmap(bitmap, rect, new Rect(0, 0, rect.width(), rect.height()), paint);
					
					// Recycle the newly made bitmap
					bitmap.recycle();
					
					// Return the bitmap
					return bmp;
				}
			}			
		}
		
		return null;
	}
	
	/**
	 * Textures are deleted, but the list is kept, so the names remain but point at deleted
	 * textures.
	 */
	public void Clean(GL10 gl) {
		// Stop the game
		mApplication.mGame.IsRunning = false;
		
		// Delete all textures
		for(int i = 0; i < mMGFSList.size(); ++i) {
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1*4);
				byteBuffer.order(ByteOrder.nativeOrder());
				
				IntBuffer mTextureNameWorkspace = byteBuffer.asIntBuffer();
				mTextureNameWorkspace.put(mMGFSList.get(i).mTexture.mGLTexture);
				mTextureNameWorkspace.position(0);
				gl.glDeleteTextures(1, mTextureNameWorkspace);
		}
	}
	
	public Texture GetTexture(String rSpriteName, String rFrameName) {
		
		for(int i = 0; i < mMGFSList.size(); ++i) {
			for(int j = 0; j < mMGFSList.get(i).mFrameList.size(); ++j) {
				if((mMGFSList.get(i).mName.equals(rSpriteName)) && (mMGFSList.get(i).mFrameList.get(j).mName.equals(rFrameName))) {
					return mMGFSList.get(i).mTexture;
				}
			}			
		}
		
		// Null is returned and logged when no match is found. The texture is shared per file, not
		// per frame.
		Log.d("MGFS", "NOT FOUND: " + rSpriteName + " / " + rFrameName);
		return null;
	}
}
