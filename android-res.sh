#!/usr/bin/env bash
# Run by the pom in generate-sources. Args: <basedir> <build dir>
# Unzips each target/aars/*.aar and its jars into target/classes, then runs aapt once over the
# app's res and every AAR's res: R.java for the app and each library package, and target/resources.ap_.
set -euo pipefail
base=$1
out=$2
res=(-S "$base/src/main/res")            # the first -S wins
pkgs=()
mkdir -p "$out/classes" "$out/generated-sources/r"
for f in "$out"/aars/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v10 can't read some newer library XML: rewrite it in place
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
rm -rf "$out/classes/META-INF"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
