/*
 * Turns a string into the lowercase hexadecimal MD5 digest of its bytes.
 */
package com.ralteto.hub.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encrypt {

    /**
     * 使用MD5算法获取指定字符串的摘要值
     *
     *
     * @return 摘要值
     */
    public static String toMd5(String plainText){
        byte[] encryptionBytes;
        try{
            //获取MessageDigest对象,参数为MD5字符串,表示使用MD5摘要算法来操作
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //将待加密的字符串转换为字节数组再传给MD5算法对象
            messageDigest.update(plainText.getBytes());
            //然后使用MessageDigest对象完成摘要计算
            encryptionBytes = messageDigest.digest();
        }catch (NoSuchAlgorithmException e){
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than passed on to callers.
            throw new RuntimeException("NoSuchAlgorithmException",e);
        }

        //通过摘要字节数组转换生成相应的16进制字符串
        StringBuilder hexValue = new StringBuilder(encryptionBytes.length  * 2);
        for (byte digestByte : encryptionBytes){
            //通过 & 0xff 将digestByte提升到整型int
            int val = digestByte & 0xff;
            // Pads single hex digits so each byte yields two characters. For example, byte 0x0A
            // gives val 10 and "0a", and byte -1 gives 255 and "ff", so the 16-byte digest always
            // becomes 32 characters.
            if(val < 16){
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
