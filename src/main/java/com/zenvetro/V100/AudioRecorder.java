package com.zenvetro.V100;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把听写时录下的音频（16 位单声道 PCM）加上 WAV 文件头，使它能直接播放和上传。
 * start/prepare 写入文件头；stop/complete/finish 时已无可写的内容。已是 WAV 的文件不再加头
 */
public class AudioRecorder {
	private final File file;
	private final int sampleRate;

	public AudioRecorder(File file, int sampleRate) {
		this.file = file;
		this.sampleRate = sampleRate;
	}

	public void start() throws IOException {
		writeHeader();
	}

	public void prepare() throws IOException {
		writeHeader();
	}

	public void stop() throws IOException {
	}

	public void complete() throws IOException {
	}

	public void finish() throws IOException {
	}

	public void writeHeader() throws IOException {
		byte[] pcm = readAll();
		if (pcm.length >= 4 && pcm[0] == 'R' && pcm[1] == 'I' && pcm[2] == 'F' && pcm[3] == 'F') {
			return;
		}
		int channels = 1;
		int bitsPerSample = 16;
		int byteRate = sampleRate * channels * bitsPerSample / 8;
		byte[] header = new byte[44];
		putAscii(header, 0, "RIFF");
		putInt(header, 4, 36 + pcm.length);
		putAscii(header, 8, "WAVE");
		putAscii(header, 12, "fmt ");
		putInt(header, 16, 16);
		putShort(header, 20, 1);
		putShort(header, 22, channels);
		putInt(header, 24, sampleRate);
		putInt(header, 28, byteRate);
		putShort(header, 32, channels * bitsPerSample / 8);
		putShort(header, 34, bitsPerSample);
		putAscii(header, 36, "data");
		putInt(header, 40, pcm.length);
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(header);
			out.write(pcm);
		} finally {
			out.close();
		}
	}

	private byte[] readAll() throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bo.write(buffer, 0, n);
			}
			return bo.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void putAscii(byte[] b, int off, String s) {
		for (int i = 0; i < 4; i++) {
			b[off + i] = (byte) s.charAt(i);
		}
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}

	private static void putShort(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
	}
}
