/*
 * Mutable holder that pairs a file-type string with raw content bytes. The array reference is
 * stored and returned as given, with no copy.
 */
package cn.caltelio.chartanim;

public class FileData {
	String fileType;
	byte[] content;
	
	public String getFileType() {
		return fileType;
	}
	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
