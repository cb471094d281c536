package com.lk.mkz.adgroups.helper.net;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileResponse extends BaseResponse {
	public FileResponse(HttpURLConnection connection) {
		super(connection);
	}

	@Override
	public File saveToFile(String targetPath) throws IllegalStateException, IOException {
		File file = writeFile(targetPath, getBytes());
		if (file == null)
			throw new IOException("Could not write file: " + targetPath);
		return file;
	}

	File writeFile(final String filename, final byte[] contents) {
		final File file = new File(filename);

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		if (contents == null)
			return file;

		BufferedOutputStream bos= null;
		InputStream in = null;

		try {
			in = new ByteArrayInputStream(contents);
			final FileOutputStream fileOutput = new FileOutputStream(file);
			bos = new BufferedOutputStream(fileOutput);

			final FileDescriptor fd = fileOutput.getFD();

			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			bos.flush();
			fd.sync();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(bos);
		}
		return file;
	}


	private void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;

		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
