#!/usr/bin/env bash
# One-time machine setup (root, Debian bookworm, amd64 or arm64): the native tools the Maven build calls.
# Idempotent; run it before `mvn test` (e.g. first thing in .ci/run).
set -euo pipefail
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null; then
  exit 0
fi
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip >/dev/null
