/*
 * Wraps Triple DES in CBC mode with PKCS5 padding: encryptText turns a string into Base64
 * ciphertext and decryptText reverses it, both using the key and IV held since construction.
 */
package com.mobile.new_monikatai.Activity;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encyption {
	private String key;
	private String initializationVector;
	
	public Encyption(String key, String initializationVector){
		this.key = key;
		this.initializationVector = initializationVector;
	}
	
	public String encryptText(String plainText) throws Exception{
		
		byte[] plainTextbytes = plainText.getBytes();
		byte[] keybytes = key.getBytes();
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		// The IV must be 8 bytes, the DESede block size, or init throws.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keybytes,
				"DESede"), new IvParameterSpec(initializationVector.getBytes()));
		

		byte[] encrypted = cipher.doFinal(plainTextbytes);

		return ( Base64.encodeToString(encrypted, Base64.DEFAULT) );
		
		
	}
	
	public String decryptText(String encodedText )throws Exception {
		byte[] encText =  Base64.decode(encodedText, Base64.DEFAULT);
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");

		byte[] keybytes = key.getBytes();
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keybytes, "DESede"), new IvParameterSpec(initializationVector.getBytes()));
		// doFinal strips the padding; a wrong key or corrupted input usually raises
		// BadPaddingException, which is passed on to the caller.
		byte[] encText1 =  cipher.doFinal(encText);
		return new String(encText1);

	}

}
